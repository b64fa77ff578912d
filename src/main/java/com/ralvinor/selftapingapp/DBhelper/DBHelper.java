/*
 * Static query helpers over the ActiveAndroid ORM for the locally stored VideoModel and AudioModel
 * tables. Each lookup first uses exists() to check whether the table holds any row, then builds a
 * where clause from a caller-supplied column name and binds the value as a "?" argument. List
 * results are ordered newest first by the date column. When a table is empty, getAllLocalVideos
 * and the select methods return null while the list methods return an empty list, so callers must
 * handle both.
 */
package com.ralvinor.selftapingapp.DBhelper;

import android.database.sqlite.SQLiteFullException;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class DBHelper {

    /**
     * Returns every stored video sorted by date descending, or null rather than an empty list when
     * the table has no rows.
     */
    public static List<VideoModel> getAllLocalVideos() {
        From localFiles = new Select().from(VideoModel.class);
        if (localFiles.exists()) {
            return localFiles.orderBy("date DESC").execute();
        }
        return null;
    }

    /**
     * The column name is concatenated into the clause while the value is bound; executeSingle
     * yields one matching row, and null is returned outright when the table is empty.
     */
    public static VideoModel selectVideoBy(String key, String keyValue) {
        if (new Select().from(VideoModel.class).exists()) {
            return new Select().from(VideoModel.class).where(key + " = ?", new Object[]{keyValue}).executeSingle();
        }
        return null;
    }

    /**
     * Equality filter: key "auditionGuid" with value "abc" gives the clause "auditionGuid = ?"
     * with "abc" bound, newest first; an empty table gives an empty list.
     */
    public static List<VideoModel> getAllLocalVideosWhere(String key, String value) {

        From videoModels = new Select().from(VideoModel.class);

        if (videoModels.exists()) {

            return videoModels.where(key + " = ?", value).orderBy("date DESC").execute();

        }

        return new ArrayList<>();

    }

    /**
     * Substring search within one audition: Contains names the column and value is wrapped in %
     * wildcards, so value "take" matches any row whose column text contains "take". An empty value
     * becomes "%%", which matches every non-null value in that column.
     */
    public static List<VideoModel> getAllLocalVideosWhereContains(String auditionGuid, String Contains, String value) {
        From videoModels = new Select().from(VideoModel.class);

        if (videoModels.exists()) {
            return videoModels.where("auditionGuid = ? AND " + Contains + " LIKE ?", new Object[]{String.valueOf(auditionGuid), "%" + value + "%"}).orderBy("date DESC").execute();
        }
        return new ArrayList<>();
    }

    /**
     * Removes rows whose key column equals keyValue; a SQLiteFullException is printed and
     * swallowed, so the caller gets no signal when nothing was removed.
     */
    public static void deleteVideo(String key, String keyValue) {
        if (new Select().from(VideoModel.class).exists()) {
            try {
                new Delete().from(VideoModel.class).where(key + " = ?", new Object[]{keyValue}).execute();
            } catch (SQLiteFullException e) {
                e.printStackTrace();
            }
        }
    }

    public static void UpdateVideo(String key, String keyValue) {
        if (new Select().from(VideoModel.class).exists()) {
            new Delete().from(VideoModel.class).where(key + " = ?", new Object[]{keyValue}).execute();
        }
    }

    /**
     * Audio counterpart of selectVideoBy, with the same null result for an empty table.
     */
    public static AudioModel selectAudioBy(String key, String keyValue) {
        if (new Select().from(AudioModel.class).exists()) {
            return new Select().from(AudioModel.class).where(key + " = ?", new Object[]{keyValue}).executeSingle();
        }
        return null;
    }

    public static List<AudioModel> getAllLocalAudiosWhere(String key, String value) {

        From audioModels = new Select().from(AudioModel.class);

        if (audioModels.exists()) {

            return audioModels.where(key + " = ?", value).orderBy("date DESC").execute();

        }

        return new ArrayList<>();

    }

    /**
     * Same wildcard pattern as the video version, applied to the audio table.
     */
    public static List<AudioModel> getAllLocalAudiosWhereContains(String auditionGuid, String Contains, String value) {
        From audioModels = new Select().from(AudioModel.class);

        if (audioModels.exists()) {
            return audioModels.where("auditionGuid = ? AND " + Contains + " LIKE ?", new Object[]{String.valueOf(auditionGuid), "%" + value + "%"}).orderBy("date DESC").execute();
        }
        return new ArrayList<>();
    }

    /**
     * Audio counterpart of deleteVideo, swallowing SQLiteFullException the same way.
     */
    public static void deleteAudio(String key, String keyValue) {
        if (new Select().from(AudioModel.class).exists()) {
            try {
                new Delete().from(AudioModel.class).where(key + " = ?", new Object[]{keyValue}).execute();
            } catch (SQLiteFullException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the table mapped to the given model class with raw SQL, taking the table name from
     * ActiveAndroid's Cache; unlike the helpers above, it does not check exists() first.
     */
    public static void clearTable(Class<? extends Model> clazz) {
        ActiveAndroid.execSQL(String.format("DELETE FROM %s;", Cache.getTableInfo(clazz).getTableName()));
    }
}
