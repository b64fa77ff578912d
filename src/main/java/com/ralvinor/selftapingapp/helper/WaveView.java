/*
 * Renders a level meter as WAVE_COUNT sine curves that share one Path and one Paint and are traced
 * again on every draw. updateAmplitude clamps and stores the level and can advance the phase;
 * onDraw reads both. Nothing here invalidates or animates by itself, so a caller that sends levels
 * on a timer with move set to true gets a moving wave.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvinor.selftapingapp.R;

/**
 * Draws the recording level as a few overlaid sine waves across the view, highest in the middle
 * and flat at both ends. updateAmplitude sets the level (0 is a flat line, about 1 fills the
 * height); the caller invalidates the view to redraw it.
 */
public class WaveView extends View {

    private static final int WAVE_COUNT = 5;
    private static final float FREQUENCY = 1.5f;
    private static final float PHASE_SHIFT = -0.15f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitude;
    private float phase;

    public WaveView(Context context) {
        super(context);
        init(context);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * @param amplitude the level, 0 to about 1; larger values are drawn as 1
     * @param move      true moves the waves one step along, so successive updates animate them
     */
    public void updateAmplitude(float amplitude, boolean move) {
        // Negative input is drawn as a flat line.
        this.amplitude = Math.max(0f, Math.min(amplitude, 1f));
        if (move) {
            // A falling phase shifts every wave a little to the right at each step.
            phase += PHASE_SHIFT;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float mid = height / 2f;
        // Leaves 4 px, not dp, above and below the tallest peak.
        float maxAmplitude = mid - 4f;
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        for (int i = 0; i < WAVE_COUNT; i++) {
            // The first wave is the strongest; each further one is fainter, flatter and thinner.
            float progress = 1f - (float) i / WAVE_COUNT;
            // Factors for waves 0 to 4 are 1, 0.7, 0.4, 0.1 and -0.2 times the level; the last one
            // is negative, so that wave is drawn upside down.
            float normedAmplitude = (1.5f * progress - 0.5f) * amplitude;
            paint.setStrokeWidth((i == 0 ? 2f : 1f) * density);
            // Example: wave 0 gets alpha 255; wave 4 gets 0.2 × 2/3 + 1/3 ≈ 0.47, about 119.
            paint.setAlpha((int) (255 * Math.min(1f, progress * 2f / 3f + 1f / 3f)));

            path.reset();
            // One point per dp; x is 0 only on the first pass, which starts the path.
            for (float x = 0; x <= width; x += density) {
                // The parabola 1 - (2x/width - 1)^2 is 0 at both edges and 1 in the middle; at a
                // quarter of the width it is 0.75.
                float scaling = (float) (-Math.pow(2 * x / width - 1, 2) + 1);
                // FREQUENCY 1.5 fits one and a half periods across the width.
                float y = (float) (scaling * maxAmplitude * normedAmplitude
                        * Math.sin(2 * Math.PI * (x / width) * FREQUENCY + phase) + mid);
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
