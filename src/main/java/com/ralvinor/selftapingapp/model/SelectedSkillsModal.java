/*
 * Holds one skill entry, with its id, parent id, rating and name all stored as strings plus a
 * selection flag. The class is Serializable and has no logic beyond its accessors and toString.
 */
package com.ralvinor.selftapingapp.model;

import java.io.Serializable;

public class SelectedSkillsModal implements Serializable {

    /**
     * This is a boxed Boolean that starts null, so getSelected returns null until it is set, and
     * unboxing that in a condition throws NullPointerException.
     */
    private Boolean isSelected;
    private String skillId;
    private String parentSkillId;
    private String rating;
    private String name;

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getParentSkillId() {
        return parentSkillId;
    }

    public void setParentSkillId(String parentSkillId) {
        this.parentSkillId = parentSkillId;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints only skillId, rating and name under the label ClassPojo, leaving out isSelected and
     * parentSkillId.
     */
    @Override
    public String toString() {
        return "ClassPojo [skillId = " + skillId + ", rating = " + rating + ", name = " + name + "]";
    }
}
