/*
 * Plain mutable row with an id, a name and two flags, all changed in place through setters. As
 * equals is not overridden, contains or indexOf on a list finds only the same instance, so a copy
 * deserialized from an Intent extra never matches the original.
 */
package com.ralvinor.selftapingapp.model;

import java.io.Serializable;

/**
 * One union row of the union screens. Serializable because it travels as the "selectedData" and
 * "fullList" extras. Equality is identity.
 */
public class UnionModel implements Serializable {

    /**
     * The union's code as text.
     */
    private String unionId;
    private String unionName;
    private boolean isSelected;
    private boolean isVisible;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
