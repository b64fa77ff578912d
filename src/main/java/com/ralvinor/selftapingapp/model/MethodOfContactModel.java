/*
 * Holds one contact method's id and name with a selection flag. The strings start null and the
 * flag starts false, and unlike the sibling models it does not implement Serializable.
 */
package com.ralvinor.selftapingapp.model;

public class MethodOfContactModel {
    String MOCId;
    String MOCName;
    boolean isSelected;

    public String getMOCId() {
        return MOCId;
    }

    public void setMOCId(String MOCId) {
        this.MOCId = MOCId;
    }

    public String getMOCName() {
        return MOCName;
    }

    public void setMOCName(String MOCName) {
        this.MOCName = MOCName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
