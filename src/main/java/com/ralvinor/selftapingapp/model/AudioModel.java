/*
 * ActiveAndroid record stored in table "AudioModel", with each annotated field as one column; it
 * is also Serializable so it can be passed between components. String fields start empty, numbers
 * at zero, and booleans false except hd, so a new record has no null columns until a setter
 * assigns one. audioId stays empty until one of the two setAudioId overloads is called.
 */
package com.ralvinor.selftapingapp.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.UUID;

@Table(name = "AudioModel")
public class AudioModel extends Model implements Serializable {

    /**
     * Empty by default; the no-argument setAudioId fills it with a random UUID, the explicit
     * overload with any given string.
     */
    @Column(name = "audioId")
    String audioId = "";
    @Column(name = "mediaId")
    String mediaId = "";
    @Column(name = "loginFolderComponent")
    String loginFolderComponent = "";
    /**
     * The only boolean that defaults to true.
     */
    @Column(name = "hd")
    boolean hd = true;
    /**
     * Date and duration are kept as free text; nothing here parses or validates them.
     */
    @Column(name = "date")
    String date = "";
    @Column(name = "title")
    String title = "";
    @Column(name = "duration")
    String duration = "";
    @Column(name = "fileName")
    String fileName = "";
    /**
     * Defaults to 0; stored as long, so values beyond the int range fit.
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
    /**
     * The column is "synced" while the field is isSynced, so queries must use the column name.
     */
    @Column(name = "synced")
    boolean isSynced = false;
    @Column(name = "isCombined")
    boolean isCombined = false;
    /**
     * Nothing here links this to isCombined; callers must keep the two consistent themselves.
     */
    @Column(name = "noOfCombined")
    int noOfCombined = 0;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId() {
        // Concatenating with "" gives the canonical 36-character hyphenated UUID text; each call
        // replaces any earlier id.
        this.audioId = UUID.randomUUID() + "";
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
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

    public String getAuditionType() {
        return auditionType;
    }

    public void setAuditionType(String auditionType) {
        this.auditionType = auditionType;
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

    public boolean isCombined() {
        return isCombined;
    }

    public void setCombined(boolean combined) {
        isCombined = combined;
    }

    public int getNoOfCombined() {
        return noOfCombined;
    }

    public void setNoOfCombined(int noOfCombined) {
        this.noOfCombined = noOfCombined;
    }
}
