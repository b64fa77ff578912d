/*
 * Parses a service status reply with Gson into an online flag, an environment name, a references
 * hash and two nested version objects, CurrentClientVersion and MinimumClientVersion, each with an
 * integer major and minor. The outer toString calls the nested ones, so a printed status shows
 * both versions inline. Both nested types are non-static inner classes with the same fields but
 * distinct types, so a value of one cannot be passed where the other is expected.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("currentClientVersion")
    private CurrentClientVersion currentClientVersion;

    @SerializedName("referencesHash")
    private String referencesHash;

    @SerializedName("environment")
    private String environment;

    /**
     * Null when the key is absent, so callers reading getMinimumClientVersion().getMajor() need a
     * null check first.
     */
    @SerializedName("minimumClientVersion")
    private MinimumClientVersion minimumClientVersion;

    /**
     * Primitive, so a reply without the online key reads as false.
     */
    @SerializedName("online")
    private boolean online;

    public void setCurrentClientVersion(CurrentClientVersion currentClientVersion) {
        this.currentClientVersion = currentClientVersion;
    }

    public CurrentClientVersion getCurrentClientVersion() {
        return currentClientVersion;
    }

    public void setReferencesHash(String referencesHash) {
        this.referencesHash = referencesHash;
    }

    public String getReferencesHash() {
        return referencesHash;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setMinimumClientVersion(MinimumClientVersion minimumClientVersion) {
        this.minimumClientVersion = minimumClientVersion;
    }

    public MinimumClientVersion getMinimumClientVersion() {
        return minimumClientVersion;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Nested objects print through their own toString, for example currentClientVersion =
     * 'CurrentClientVersion{major = '2',minor = '5'}'; a null version prints as null.
     */
    @Override
    public String toString() {
        return
                "StatusResponse{" +
                        "currentClientVersion = '" + currentClientVersion + '\'' +
                        ",referencesHash = '" + referencesHash + '\'' +
                        ",environment = '" + environment + '\'' +
                        ",minimumClientVersion = '" + minimumClientVersion + '\'' +
                        ",online = '" + online + '\'' +
                        "}";
    }


    /**
     * Each number stays 0 when its key is missing, so a reply giving only major 3 yields major 3
     * and minor 0.
     */
    public class CurrentClientVersion{

        @SerializedName("major")
        private int major;

        @SerializedName("minor")
        private int minor;

        public void setMajor(int major){
            this.major = major;
        }

        public int getMajor(){
            return major;
        }

        public void setMinor(int minor){
            this.minor = minor;
        }

        public int getMinor(){
            return minor;
        }

        @Override
        public String toString(){
            return
                    "CurrentClientVersion{" +
                            "major = '" + major + '\'' +
                            ",minor = '" + minor + '\'' +
                            "}";
        }
    }

    /**
     * Same shape and defaults as CurrentClientVersion; nothing here compares the two versions.
     */
    public class MinimumClientVersion{

        @SerializedName("major")
        private int major;

        @SerializedName("minor")
        private int minor;

        public void setMajor(int major){
            this.major = major;
        }

        public int getMajor(){
            return major;
        }

        public void setMinor(int minor){
            this.minor = minor;
        }

        public int getMinor(){
            return minor;
        }

        @Override
        public String toString(){
            return
                    "MinimumClientVersion{" +
                            "major = '" + major + '\'' +
                            ",minor = '" + minor + '\'' +
                            "}";
        }
    }
}
