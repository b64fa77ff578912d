/*
 * Holds one media item's descriptive text and its editing, encoding and visibility flags as plain
 * fields with getters and setters. It carries no JSON annotations and no logic, so outside code
 * fills and reads it. Text fields start as empty strings and flags and counters start at false or
 * 0, so a fresh instance returns no null until a setter stores one. It implements Serializable, so
 * an instance can be handed on whole through Java serialization.
 */
package com.ralvinor.selftapingapp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the field layout, and changing
 * the fields changes it for previously serialized copies.
 */
public class MediaManageModel implements Serializable {

    /**
     * Most fields are package-private, so code in this package can change them directly without
     * going through the setters.
     */
    String video_audio_Id="";
    String mediaId = "";
    String mediaName = "";
    String mediaLength = "";
    String mediaTime = "";
    String mediaDate = "";
    /**
     * isAudio is a String, not a boolean, so checks on it must compare its text, and it starts as
     * the empty string.
     */
    String isAudio = "";
    String polaroidUrl = "";
    String mediaUrl = "";
    String caption = "";
    /**
     * isSelected and isLocalFile are plain local flags that start false.
     */
    boolean isSelected=false;
    boolean isLocalFile=false;

    boolean soften = false;
    boolean trimmed = false;
    boolean hd = false;
    boolean synced = false;
    boolean isCaptionEnabled = false;
    boolean isTitleCard = false;
    boolean isCaptionApplied = false;
    boolean isFilterApplied = false;
    boolean isFadeApplied = false;
    boolean isCombined = false;
    /**
     * fadeDuration and noOfCombine start at 0 and are stored apart from isFadeApplied and
     * isCombined. Setting one never updates the other, so callers must keep each pair consistent.
     */
    int fadeDuration = 0;
    int noOfCombine = 0;
    /**
     * isEncoding and failedToEncode have no initializer and rely on Java's default of false.
     * Nothing here stops both from being true at once.
     */
    boolean isEncoding;
    boolean failedToEncode;
    /**
     * The visibility flags are independent. Setting one does not clear the others, so more than
     * one can be true, or none.
     */
    private boolean isPublic;
    private boolean isPrivate;
    private boolean isJustMe;
    private boolean isRequestedVideos;
    /**
     * Starts at 0 and is not derived from or linked to isEncoding or failedToEncode.
     */
    int encodingStatusId = 0;

    public int getEncodingStatusId() {
        return encodingStatusId;
    }

    public void setEncodingStatusId(int encodingStatusId) {
        this.encodingStatusId = encodingStatusId;
    }

    public boolean isRequestedVideos() {
        return isRequestedVideos;
    }

    public void setRequestedVideos(boolean requestedVideos) {
        isRequestedVideos = requestedVideos;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isJustMe() {
        return isJustMe;
    }

    public void setJustMe(boolean justMe) {
        isJustMe = justMe;
    }

    public boolean isEncoding() {
        return isEncoding;
    }

    public void setEncoding(boolean encoding) {
        isEncoding = encoding;
    }

    public boolean isFailedToEncode() {
        return failedToEncode;
    }

    public void setFailedToEncode(boolean failedToEncode) {
        this.failedToEncode = failedToEncode;
    }

    public boolean isFadeApplied() {
        return isFadeApplied;
    }

    public void setFadeApplied(boolean fadeApplied) {
        isFadeApplied = fadeApplied;
    }

    public boolean isCombined() {
        return isCombined;
    }

    public void setCombined(boolean combined) {
        isCombined = combined;
    }

    public boolean isCaptionApplied() {
        return isCaptionApplied;
    }

    public void setCaptionApplied(boolean captionApplied) {
        isCaptionApplied = captionApplied;
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public void setFilterApplied(boolean filterApplied) {
        isFilterApplied = filterApplied;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public void setFadeDuration(int fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    public boolean isTitleCard() {
        return isTitleCard;
    }

    public void setTitleCard(boolean titleCard) {
        isTitleCard = titleCard;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isCaptionEnabled() {
        return isCaptionEnabled;
    }

    public void setCaptionEnabled(boolean captionEnabled) {
        isCaptionEnabled = captionEnabled;
    }

    public String getVideo_audio_Id() {
        return video_audio_Id;
    }

    public void setVideo_audio_Id(String video_audio_Id) {
        this.video_audio_Id = video_audio_Id;
    }

    public boolean isHd() {
        return hd;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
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

    public boolean isLocalFile() {
        return isLocalFile;
    }

    public void setLocalFile(boolean localFile) {
        isLocalFile = localFile;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getIsAudio() {
        return isAudio;
    }

    public void setIsAudio(String isAudio) {
        this.isAudio = isAudio;
    }

    public String getPolaroidUrl() {
        return polaroidUrl;
    }

    public void setPolaroidUrl(String polaroidUrl) {
        this.polaroidUrl = polaroidUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getMediaDate() {
        return mediaDate;
    }

    public void setMediaDate(String mediaDate) {
        this.mediaDate = mediaDate;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaTime() {
        return mediaTime;
    }

    public void setMediaTime(String mediaTime) {
        this.mediaTime = mediaTime;
    }

    public String getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(String mediaLength) {
        this.mediaLength = mediaLength;
    }

    public int getNoOfCombine() {
        return noOfCombine;
    }

    public void setNoOfCombine(int noOfCombine) {
        this.noOfCombine = noOfCombine;
    }
}
