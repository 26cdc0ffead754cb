/*
 * Carries one audit attribute change as six public string fields. They can be used directly or
 * through the getters and setters, which read and write the same fields without checks or
 * conversion.
 */
package com.brinera.audit.client.data;

public class AuditAttributeBean {

  public String attribute_id;

  public String fact_id;

  /**
   * Stored as a string. SQLConstants.UPDATE_INTO_ATTR_SEQ writes the text 'assign' into the
   * SEQ_NUM column.
   */
  public String seq_num;

  public String attributeName;

  /**
   * The old and current values are set independently, and either may be null.
   */
  public String attributeOldValue;

  public String attributeCurrValue;

  public String getAttribute_id() {
    return this.attribute_id;
  }

  public void setAttribute_id(String attributeId) {
    this.attribute_id = attributeId;
  }

  public String getFact_id() {
    return this.fact_id;
  }

  public void setFact_id(String factId) {
    this.fact_id = factId;
  }

  public String getSeq_num() {
    return this.seq_num;
  }

  public void setSeq_num(String seqNum) {
    this.seq_num = seqNum;
  }

  public String getAttributeCurrValue() {
    return this.attributeCurrValue;
  }

  public void setAttributeCurrValue(String attributeCurrValue) {
    this.attributeCurrValue = attributeCurrValue;
  }

  public String getAttributeName() {
    return this.attributeName;
  }

  public void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
  }

  public String getAttributeOldValue() {
    return this.attributeOldValue;
  }

  public void setAttributeOldValue(String attributeOldValue) {
    this.attributeOldValue = attributeOldValue;
  }
}
