package com.brinera.audit.client.data;

/**
 * One attribute change sent with an AuditRecord (its attrObj entries).
 */
public class AuditRecordAttribute extends AuditAttributeBean {
}
