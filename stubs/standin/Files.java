// Stand-in backend (the app's servers can't be had): the files that uploads store (headshots,
// resumes, media), served back at the URLs the other answers give.
package standin;

import java.util.HashMap;
import java.util.Map;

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
}
