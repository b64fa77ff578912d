/*
 * Holds one taping request in memory: audition identifiers and labels as strings, a list of media
 * entries each stored as a string-to-string map, and counts of total and uploaded items. Every
 * field starts as an empty string, an empty list or zero, so a new instance reads as blank rather
 * than null until a setter replaces a value.
 */
package com.ralvinor.selftapingapp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TapingRequestModel implements Serializable
{

    /**
     * These fields have package access, so other classes in the model package can change them
     * without going through the setters.
     */
    String auditionGuid = "";
    String auditionId = "";
    String auditionType = "";
    String title = "";
    String role = "";
    String agentName = "";
    /**
     * The map keys are not fixed by this class. setMediaList replaces the reference, so passing
     * null makes getMediaList return null.
     */
    ArrayList<HashMap<String, String>> mediaList = new ArrayList<HashMap<String, String>>();
    /**
     * totalItems and uploadedItems are set independently, and nothing keeps uploadedItems at or
     * below totalItems. A caller computing progress, such as 3 of 5, must handle totalItems being
     * 0.
     */
    int totalItems = 0;
    int uploadedItems = 0;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAuditionGuid() {
        return auditionGuid;
    }

    public void setAuditionGuid(String auditionGuid) {
        this.auditionGuid = auditionGuid;
    }

    public String getAuditionId() {
        return auditionId;
    }

    public void setAuditionId(String auditionId) {
        this.auditionId = auditionId;
    }

    public String getAuditionType() {
        return auditionType;
    }

    public void setAuditionType(String auditionType) {
        this.auditionType = auditionType;
    }

    public ArrayList<HashMap<String, String>> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<HashMap<String, String>> mediaList) {
        this.mediaList = mediaList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public int getUploadedItems() {
        return uploadedItems;
    }

    public void setUploadedItems(int uploadedItems) {
        this.uploadedItems = uploadedItems;
    }
}
