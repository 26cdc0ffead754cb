/*
 * Pairs an InetAddress with a port in a mutable holder; the constructor and setters store values
 * as given, with no null or port-range check.
 */
package com.brinera.audit.client.dbaccess.common;

import java.net.InetAddress;

/**
 * Holds the internet address and port for a Node. <br>
 */
public class NodeAddr {

    private InetAddress inetaddress;
    private int port;

    public NodeAddr(InetAddress inetaddress, int port) {
        this.inetaddress = inetaddress;
        this.port = port;
    }

    public InetAddress getInetAddress() {
        return inetaddress;
    }

    public void setInetAddress(InetAddress inetaddress) {
        this.inetaddress = inetaddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
