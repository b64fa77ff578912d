// Stand-in for vn.tungdx.mediapicker.MediaOptions (media picker library, not served): what
// MediaPickerActivity lists, built as the app builds it.
package vn.tungdx.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaOptions implements Parcelable {
    /**
     * Only the video choice and the multi-video flag are held, while the library's MediaOptions
     * also carries photo, crop and other picking settings.
     */
    private final boolean video;
    private final boolean multipleVideos;

    private MediaOptions(boolean video, boolean multipleVideos) {
        this.video = video;
        this.multipleVideos = multipleVideos;
    }

    /** True: the picker lists videos; false: photos. */
    public boolean canSelectVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(video ? 1 : 0);
        dest.writeInt(multipleVideos ? 1 : 0);
    }

    public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {
        @Override
        public MediaOptions createFromParcel(Parcel in) {
            return new MediaOptions(in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };

    public static class Builder {
        private boolean video;
        private boolean multipleVideos;

        public Builder selectVideo() {
            video = true;
            return this;
        }

        /** The app passes false; the picker returns the one item tapped. */
        public Builder canSelectMultiVideo(boolean multiple) {
            multipleVideos = multiple;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(video, multipleVideos);
        }
    }
}
