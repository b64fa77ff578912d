// Stand-in backend (the app's servers can't be had): the files that uploads store (headshots,
// resumes, media) and the seeded data's files, served back at the URLs the other answers give.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class Files {
    private final Backend backend;
    private final Map<String, Response> stored = new HashMap<>();
    private int next = 1;

    Files(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.open("GET", "/files/([^/]+)/[^/]*", r -> {
            Response file = stored.get(r.param(1));
            if (file == null) throw new HttpError(404, "No such file.");
            return file;
        });
    }

    /** Keeps the bytes and answers the URL they are served at. */
    public String store(String fileName, String contentType, byte[] data) {
        String id = String.valueOf(next++);
        stored.put(id, new Response(200, contentType == null ? "application/octet-stream" : contentType, data));
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return backend.baseUrl + "files/" + id + "/" + name;
    }

    public void delete(String url) {
        if (url == null) return;
        String prefix = backend.baseUrl + "files/";
        if (url.startsWith(prefix)) stored.remove(url.substring(prefix.length()).split("/")[0]);
    }

    /** A real JPEG photo of the given size (a colour gradient). */
    public static byte[] jpeg(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) image.setRGB(x, y, new Color(x % 256, y % 256, 128).getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A real one-page PDF with a line of text. */
    public static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
