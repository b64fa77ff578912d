/*
 * Binds the views of a PlayAudioActivity layout to the activity's fields, then clears them again.
 * The constructor looks up each required view by id under a root view and assigns it to the
 * target. unbind must be called once to null those fields and drop the stored target.
 */
package com.ralvinor.selftapingapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvinor.selftapingapp.R;

public class PlayAudioActivity_ViewBinding implements Unbinder {
    private PlayAudioActivity target;

    public PlayAudioActivity_ViewBinding(PlayAudioActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set,
        // or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public PlayAudioActivity_ViewBinding(PlayAudioActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name labels that error.
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.btnPlayPause, "field 'mPlayButton'", ImageView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
        target.file_name_text_view = Utils.findRequiredViewAsType(source, R.id.file_name_text_view, "field 'file_name_text_view'", TextView.class);
        target.mCurrentProgressTextView = Utils.findRequiredViewAsType(source, R.id.current_progress_text_view, "field 'mCurrentProgressTextView'", TextView.class);
        target.mFileLengthTextView = Utils.findRequiredViewAsType(source, R.id.file_length_text_view, "field 'mFileLengthTextView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PlayAudioActivity target = this.target;
        // A second unbind finds the target already null and throws, rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;
        target.mSeekBar = null;
        target.mPlayButton = null;
        target.imgClose = null;
        target.file_name_text_view = null;
        target.mCurrentProgressTextView = null;
        target.mFileLengthTextView = null;
    }
}
