// Stand-in backend (the app's servers can't be had): one HTTP request as the routes read it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

public class Request {
    public final String method;
    public final String path;
    public final Map<String, List<String>> query = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] body;
    /** The route's pattern matched on the path: group(n) are the path parameters. */
    public Matcher match;
    /** The account of the bearer token, set by Backend for routes that need one. */
    public Accounts.Account account;

    public Request(String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.body = body;
        for (Map.Entry<String, String> h : headers.entrySet()) {
            this.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue());
        }
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String param(int group) {
        return decode(match.group(group));
    }

    /** The first value of a query parameter (case-insensitive name), or def. */
    public String q(String name, String def) {
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return def;
    }

    /** Every value of a query parameter, also split on commas. */
    public List<String> qAll(String name) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            if (!e.getKey().equalsIgnoreCase(name)) continue;
            for (String v : e.getValue()) {
                for (String part : v.split(",")) {
                    if (!part.trim().isEmpty()) out.add(part.trim());
                }
            }
        }
        return out;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public JsonElement json() {
        String t = text().trim();
        if (t.isEmpty()) throw new HttpError(400, "A JSON body is required.");
        try {
            return JsonParser.parseString(t);
        } catch (RuntimeException e) {
            throw new HttpError(400, "The body is not valid JSON.");
        }
    }

    public JsonObject jsonObject() {
        JsonElement e = json();
        if (!e.isJsonObject()) throw new HttpError(400, "A JSON object is required.");
        return e.getAsJsonObject();
    }

    /** One part of a multipart/form-data body. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body, by name. */
    public Map<String, Part> parts() {
        String type = header("content-type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new HttpError(400, "A multipart body is required.");
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headerEnd + 4, Math.max(0, dataEnd - headerEnd - 4));
            part.data = data.toByteArray();
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String line, String name) {
        Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
