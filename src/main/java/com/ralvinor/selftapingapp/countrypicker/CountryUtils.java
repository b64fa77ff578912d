/*
 * Turns the country list kept as a raw resource into Country objects. getCountriesJSON reads the
 * resource bytes into a UTF-8 string, and parseCountries turns that string into a list.
 * getMipmapResId looks up a flag image by name. Reading and parsing fall back to empty results
 * rather than throwing.
 */
package com.ralvinor.selftapingapp.countrypicker;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the country list of the country picker from a raw resource and finds flag images.
 */
public class CountryUtils {

    /**
     * The text of the raw resource, or "[]" when it cannot be read.
     */
    public static String getCountriesJSON(Context context, int countriesResId) {
        // try-with-resources closes the resource stream on both the normal and the exception path.
        try (InputStream input = context.getResources().openRawResource(countriesResId)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 only at end of stream, and each pass copies just the count bytes
            // read, so a short final read of 100 bytes adds 100 bytes, not 4096.
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            // Decoding once, after all bytes are gathered, keeps a multi-byte UTF-8 character
            // intact when it spans two 4096-byte reads.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // An empty JSON array lets parseCountries return an empty list instead of failing.
            return "[]";
        }
    }

    /**
     * Parses a JSON array of objects like {"isoCode":"CA","dialingCode":"1"}. Entries that cannot
     * be read are skipped.
     */
    public static List<Country> parseCountries(String json) {
        List<Country> countries = new ArrayList<>();
        try {
            // Malformed top-level JSON throws here, before any entry is added, so the result is an
            // empty list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject yields null for an element that is not an object, so such entries
                // are skipped and the loop goes on.
                JSONObject item = array.optJSONObject(i);
                if (item != null && item.has("isoCode") && item.has("dialingCode")) {
                    countries.add(new Country(item.getString("isoCode"), item.getString("dialingCode")));
                }
            }
        } catch (JSONException e) {
            // The catch sits outside the loop, so an exception part way through keeps the entries
            // already added and drops the rest.
            e.printStackTrace();
        }
        return countries;
    }

    /**
     * The id of the flag image with this name (e.g. "ca_flag"), or 0 when there is none. The app's
     * flags are drawables, so that type is searched before mipmap.
     */
    public static int getMipmapResId(Context context, String drawableName) {
        // getIdentifier returns 0 when the app package has no resource of that name and type. The
        // mipmap lookup runs only in that case, and its own 0 is passed on unchanged.
        int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(drawableName, "mipmap", context.getPackageName());
        }
        return id;
    }
}
