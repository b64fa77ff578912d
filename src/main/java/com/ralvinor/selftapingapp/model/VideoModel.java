/*
 * Keeps the metadata of one recorded clip as an ActiveAndroid row in the VideoModel table, with
 * each annotated field mapped to the column named in its @Column annotation. Getters and setters
 * only read and write the in-memory fields, and nothing reaches the database until an inherited
 * Model persistence method such as save() is called. An instance starts either from the
 * no-argument constructor, with every field at its declared default, or from the long constructor
 * that fills most fields at once. Implementing Serializable lets a whole instance be written with
 * Java serialization.
 */
package com.ralvinor.selftapingapp.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.UUID;

/**
 * The table name is fixed here rather than taken from the class, so renaming the class leaves rows
 * where they are, while changing this name points the model at a different table.
 */
@Table(name = "VideoModel")
public class VideoModel extends Model implements Serializable{

    /**
     * Starts empty, so a record built with the no-argument constructor has no id until one of the
     * setVideoId overloads is called.
     */
    @Column(name = "videoId")
    String videoId = "";
    @Column(name = "mediaId")
    String mediaId = "";
    @Column(name = "loginFolderComponent")
    String loginFolderComponent = "";
    /**
     * The only boolean column that defaults to true; every other flag in this class starts false.
     */
    @Column(name = "hd")
    boolean hd = true;
    @Column(name = "date")
    String date = "";
    @Column(name = "title")
    String title = "";
    @Column(name = "duration")
    String duration = "";
    @Column(name = "fileName")
    String fileName = "";
    @Column(name = "thumbPath")
    String thumbPath = "";
    /**
     * Kept as a long, so a size past the int range, such as 3,000,000,000, fits without overflow.
     */
    @Column(name = "size")
    long size = 0;
    @Column(name = "trimmed")
    boolean trimmed = false;
    @Column(name = "soften")
    boolean soften = false;
    @Column(name = "auditionId")
    String auditionId = "";
    @Column(name = "auditionType")
    String auditionType = "";
    @Column(name = "auditionGuid")
    String auditionGuid = "";
    @Column(name = "isAudio")
    boolean isAudio = false;
    @Column(name = "fadeDuration")
    int fadeDuration = 0;
    @Column(name = "caption")
    String caption = "";
    @Column(name = "isCaptionEnabled")
    boolean isCaptionEnabled = false;
    /**
     * The column is named synced while the field is isSynced, so queries written against the table
     * must use synced rather than the field name.
     */
    @Column(name = "synced")
    boolean isSynced = false;
    @Column(name = "titleCard")
    boolean titleCard = false;
    @Column(name = "fadeApplied")
    boolean fadeApplied = false;
    @Column(name = "filterApplied")
    boolean filterApplied = false;
    @Column(name = "captionApplied")
    boolean captionApplied = false;
    @Column(name = "isCombined")
    boolean isCombined = false;
    /**
     * Starts at zero alongside isCombined being false; nothing in this class keeps the count and
     * the flag consistent with each other.
     */
    @Column(name = "noOfCombined")
    int noOfCombined =0;

    /**
     * ActiveAndroid builds instances through this no-argument constructor when it loads rows, so
     * it has to stay public and parameterless.
     */
    public VideoModel() {
        super();
    }

    /**
     * Stores videoId as given, like setVideoId(String); setVideoId() generates a new id. mediaId,
     * thumbPath, titleCard and the three applied flags are not parameters and keep their field
     * defaults. A null argument is stored as null, replacing the empty-string default.
     */
    public VideoModel(String videoId, String loginFolderComponent, boolean hd, String date, String title, String duration, String fileName, long size, boolean trimmed, boolean soften, String auditionId, String auditionType, String auditionGuid, boolean isAudio, int fadeDuration, String caption, boolean isCaptionEnabled, boolean isSynced, boolean isCombined, int noOfCombined) {
        this.videoId = videoId;
        this.loginFolderComponent = loginFolderComponent;
        this.hd = hd;
        this.date = date;
        this.title = title;
        this.duration = duration;
        this.fileName = fileName;
        this.size = size;
        this.trimmed = trimmed;
        this.soften = soften;
        this.auditionId = auditionId;
        this.auditionType = auditionType;
        this.auditionGuid = auditionGuid;
        this.isAudio = isAudio;
        this.fadeDuration = fadeDuration;
        this.caption = caption;
        this.isCaptionEnabled = isCaptionEnabled;
        this.isSynced = isSynced;
        this.isCombined = isCombined;
        this.noOfCombined = noOfCombined;
    }

    public boolean isCaptionApplied() {
        return captionApplied;
    }

    public void setCaptionApplied(boolean captionApplied) {
        this.captionApplied = captionApplied;
    }

    public boolean isFadeApplied() {
        return fadeApplied;
    }

    public void setFadeApplied(boolean fadeApplied) {
        this.fadeApplied = fadeApplied;
    }

    public boolean isFilterApplied() {
        return filterApplied;
    }

    public void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isCaptionEnabled() {
        return isCaptionEnabled;
    }

    /**
     * The parameter drops the is prefix, so the field name is unambiguous and no this. is needed;
     * setAudio and setCombined follow the same pattern.
     */
    public void setCaptionEnabled(boolean captionEnabled) {
        isCaptionEnabled = captionEnabled;
    }

    public String getAuditionType() {
        return auditionType;
    }

    public void setAuditionType(String auditionType) {
        this.auditionType = auditionType;
    }

    public String getVideoId() {
        return videoId;
    }

    // Stores the given id as is; use setVideoId() to generate a new random id.
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Concatenating with the empty string turns the UUID into its canonical 36-character text of
     * five hyphen-separated hex groups (8-4-4-4-12). Each call replaces any existing id, so
     * calling it on an already saved record changes the stored id on the next save.
     */
    public void setVideoId() {
        this.videoId = "" + UUID.randomUUID();
    }


    public String getLoginFolderComponent() {
        return loginFolderComponent;
    }

    public void setLoginFolderComponent(String loginFolderComponent) {
        this.loginFolderComponent = loginFolderComponent;
    }

    public boolean isHd() {
        return hd;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Duration and date are kept as text, so no parsing or validation happens here; whatever
     * format a caller writes is exactly what later reads return.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isTrimmed() {
        return trimmed;
    }

    public void setTrimmed(boolean trimmed) {
        this.trimmed = trimmed;
    }

    public boolean isSoften() {
        return soften;
    }

    public void setSoften(boolean soften) {
        this.soften = soften;
    }

    public String getAuditionId() {
        return auditionId;
    }

    public void setAuditionId(String auditionId) {
        this.auditionId = auditionId;
    }

    public String getAuditionGuid() {
        return auditionGuid;
    }

    public void setAuditionGuid(String auditionGuid) {
        this.auditionGuid = auditionGuid;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    /**
     * Stored as a plain int with no unit or range enforced here, so zero and negative values pass
     * through unchanged.
     */
    public void setFadeDuration(int fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        this.isSynced = synced;
    }

    public boolean isCombined() {
        return isCombined;
    }

    public void setCombined(boolean combined) {
        isCombined = combined;
    }

    public boolean isTitleCard() {
        return titleCard;
    }

    public void setTitleCard(boolean titleCard) {
        this.titleCard = titleCard;
    }

    public int getNoOfCombined() {
        return noOfCombined;
    }

    /**
     * Accepts any int, including negatives, and does not check it against isCombined.
     */
    public void setNoOfCombined(int noOfCombined) {
        this.noOfCombined = noOfCombined;
    }
}
