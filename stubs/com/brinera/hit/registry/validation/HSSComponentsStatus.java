// Stand-in for the component status store of the host platform's system registry: it records the
// audit state it is given.
package com.brinera.hit.registry.validation;

public class HSSComponentsStatus {

    private static int auditState = 0;

    public static synchronized void setAuditState(int state) {
        auditState = state;
    }
}
