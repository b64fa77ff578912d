/*
 * Gson-filled record of one saved skill with getters only. Both fields stay strings, so the rating
 * is matched as text, not compared as a number.
 */
package com.ralvinor.selftapingapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One special skill the actor has saved. Serializable because lists of them are put in a Bundle
 * as "ARRAYLIST".
 */
public class SpacialSkillsModel implements Serializable {

    /**
     * Compared with the id of GetAllOptionsResponse.Skills and SubSkills.
     */
    @SerializedName("skillId")
    private String skillId;

    /**
     * "0" means good, "50" excellent, any other value professional.
     */
    @SerializedName("rating")
    private String rating;

    public String getSkillId() {
        return skillId;
    }

    public String getRating() {
        return rating;
    }
}
