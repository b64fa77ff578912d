/*
 * Collects the file name, config and logging flag and passes them to AudioRecorder's
 * package-private constructor. config defaults to HIGH_DEFINITION, and logging stays off unless
 * loggable is called. With no file name, the built recorder starts in STATUS_UNKNOWN.
 */
package com.ralvinor.selftapingapp.audioRecorder;

import android.content.Context;

/**
 * Builds an AudioRecorder: AudioRecorderBuilder.with(context).fileName(path).config(...)
 * .loggable().build().
 */
public class AudioRecorderBuilder {

    private String fileName;
    private AudioRecorder.MediaRecorderConfig config = AudioRecorder.MediaRecorderConfig.HIGH_DEFINITION;
    private boolean loggable;

    /**
     * Starts a builder. MediaRecorder needs no context, so it is not kept.
     */
    public static AudioRecorderBuilder with(Context context) {
        return new AudioRecorderBuilder();
    }

    public AudioRecorderBuilder fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public AudioRecorderBuilder config(AudioRecorder.MediaRecorderConfig config) {
        this.config = config;
        return this;
    }

    public AudioRecorderBuilder loggable() {
        this.loggable = true;
        return this;
    }

    public AudioRecorder build() {
        return new AudioRecorder(fileName, config, loggable);
    }
}
