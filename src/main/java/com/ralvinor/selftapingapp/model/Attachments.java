/*
 * Gson model of one attachment: both fields are filled from the JSON keys given in SerializedName
 * and only read back through the getters, since nothing here sets them.
 */
package com.ralvinor.selftapingapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One attachment of a self-tape project. Serializable because the project travels in an Intent.
 */
public class Attachments implements Serializable {

    /**
     * The attachment's URL; a ".pdf" one is shown in the app, any other is opened in the browser.
     */
    @SerializedName("attName")
    private String attName;

    /**
     * 1 = breakdown, 2 = script, any other value = sides.
     */
    @SerializedName("attachmentType")
    private int attachmentType;

    public String getAttName() {
        return attName;
    }

    public int getAttachmentType() {
        return attachmentType;
    }
}
