// Stand-in for com.hootsuite.nachos.chip.ChipSpan (nachos, not served): the span that draws a run
// of a NachoTextView's text as a rounded chip and is that chip.
package com.hootsuite.nachos.chip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class ChipSpan extends ReplacementSpan implements Chip {
    private final CharSequence text;
    private final int backgroundColor;
    private final float padding;

    public ChipSpan(CharSequence text, int backgroundColor, float padding) {
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(this.text, 0, this.text.length()) + padding * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int color = paint.getColor();
        float width = paint.measureText(this.text, 0, this.text.length()) + padding * 2;
        paint.setColor(backgroundColor);
        float radius = (bottom - top) / 2f;
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(color);
        canvas.drawText(this.text, 0, this.text.length(), x + padding, y, paint);
    }
}
