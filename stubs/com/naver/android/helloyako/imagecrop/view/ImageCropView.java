// Stand-in for com.naver.android.helloyako.imagecrop.view.ImageCropView (imagecropview, not
// served): an ImageView that shows its bitmap fitted in the view, dims all but the centred
// rectangle of the aspect ratio set with setAspectRatio, and crops the bitmap to that rectangle
// in getCroppedImage().
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Both onDraw and getCroppedImage take their rectangle from centredRect, so the dimmed frame and
 * the crop always agree. onDraw computes it in drawable pixels and maps it to view coordinates
 * through the image matrix and padding. getCroppedImage computes it in bitmap pixels, rasterising
 * a drawable that is not a BitmapDrawable first. setAspectRatio only stores the ratio and redraws.
 * No touch handling exists, so the rectangle cannot be moved or resized.
 */
public class ImageCropView extends AppCompatImageView {
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();
    private int aspectWidth = 1;
    private int aspectHeight = 1;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        shade.setColor(Color.argb(140, 0, 0, 0));
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setAspectRatio(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Aspect ratio must be positive: " + width + ":" + height);
        }
        aspectWidth = width;
        aspectHeight = height;
        invalidate();
    }

    /** The bitmap cut to the centred rectangle of the aspect ratio, or null with no image. */
    public Bitmap getCroppedImage() {
        Bitmap source = currentBitmap();
        if (source == null) {
            return null;
        }
        Rect crop = centredRect(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Rect crop = centredRect(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF shown = new RectF(crop);
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        matrix.mapRect(shown);
        canvas.drawRect(0, 0, getWidth(), shown.top, shade);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shade);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shade);
        canvas.drawRect(shown, frame);
    }

    /** The largest rectangle of the aspect ratio centred in a width x height image. */
    private Rect centredRect(int width, int height) {
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectHeight / aspectWidth);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectWidth / aspectHeight);
        }
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    private Bitmap currentBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
