// The host (stand-in for a device): one page of a PdfRenderer document (ShadowDevicePdfRenderer),
// measured in points and drawn into the caller's bitmap by PDFBox.
package host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

@Implements(PdfRenderer.Page.class)
public class ShadowDevicePdfPage {
    private ShadowDevicePdfRenderer renderer;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer owner, int index) {
        this.renderer = Shadow.extract(owner);
        this.index = index;
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return (int) size().getWidth();
    }

    @Implementation
    protected int getHeight() {
        return (int) size().getHeight();
    }

    /** With no clip and no transform, as the callers pass, the page fills the whole bitmap. */
    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        if (destClip != null || transform != null) {
            throw new UnsupportedOperationException("only whole-page rendering is supported");
        }
        int width = destination.getWidth();
        int height = destination.getHeight();
        BufferedImage page;
        try {
            // The renderMode is never read, while the platform uses it to choose between rendering
            // for display and for print.
            page = new PDFRenderer(renderer.document).renderImage(index, width / size().getWidth(), ImageType.ARGB);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Drawn over what the bitmap holds, as the platform's renderer does.
        int[] pixels = new int[width * height];
        destination.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        scaled.setRGB(0, 0, width, height, pixels, 0, width);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(page, 0, 0, width, height, null);
        g.dispose();
        scaled.getRGB(0, 0, width, height, pixels, 0, width);
        destination.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Does nothing, while the platform's close releases the page so another page can be opened.
     */
    @Implementation
    protected void close() {
    }

    private PDRectangle size() {
        return renderer.document.getPage(index).getMediaBox();
    }
}
