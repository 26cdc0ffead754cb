// Stand-in for the command-line utility that hosts this library; only its location is used.
package com.brinera.lcm.clu;

public class CLUProcessor {
}
