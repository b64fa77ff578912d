// Stand-in backend (the app's servers can't be had): one HTTP answer.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Response {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response json(JsonElement element) {
        return json(200, element);
    }

    public static Response json(int status, JsonElement element) {
        return new Response(status, "application/json; charset=utf-8", GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    public static Response text(String text) {
        return new Response(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with an empty JSON object: for calls whose answer the app does not read. */
    public static Response ok() {
        return json(new JsonObject());
    }

    public static Response empty(int status) {
        return new Response(status, null, new byte[0]);
    }

    /** The error body the app's ResponseError reads: {message, error, errors:[{message}]}. */
    public static Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("error", message);
        JsonArray errors = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("message", message);
        errors.add(item);
        o.add("errors", errors);
        return json(status, o);
    }

    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
