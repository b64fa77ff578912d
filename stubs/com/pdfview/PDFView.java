// Stand-in for com.pdfview.PDFView (pdfview-android, not served): a scrolling view that shows
// every page of a PDF file, rendered with android.graphics.pdf.PdfRenderer to the view's width, one
// below the other. The app calls fromFile(file).show().
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

/**
 * show() can run before layout: it then posts itself, retrying once the view has a width or else
 * falling back to the screen width. render rebuilds the page list from scratch on each call. It
 * scales each page's height by the width ratio, so a 612x792 page in a 1080-pixel view gets
 * 1080*792/612 = 1397 pixels. On any IOException or RuntimeException it replaces every page with a
 * single message.
 */
public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private File file;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    /** Renders the file's pages; before the view is laid out, as soon as it has its width. */
    public void show() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        show();
                    } else {
                        render(getResources().getDisplayMetrics().widthPixels);
                    }
                }
            });
            return;
        }
        render(width);
    }

    private void render(int width) {
        pages.removeAllViews();
        scrollTo(0, 0);
        if (file == null) {
            return;
        }
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    image.setContentDescription("Page " + (i + 1));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = (int) (4 * getResources().getDisplayMetrics().density);
                    pages.addView(image, params);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w("PDFView", "Cannot render " + file, e);
            pages.removeAllViews();
            TextView message = new TextView(getContext());
            message.setText("This PDF cannot be shown.");
            message.setPadding(32, 32, 32, 32);
            pages.addView(message);
        }
    }
}
