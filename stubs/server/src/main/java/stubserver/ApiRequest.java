package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One request as a handler sees it: the parsed body, the caller (from its token), an uploaded
 * file if any, and the server's own base URL (taken from the Host header) for the URLs it hands out.
 */
class ApiRequest {

    final String base;
    /** the envelope (command API) or the JSON body (Retrofit endpoints) */
    final JsonObject body;
    /** the envelope's data object ({} when absent); the body itself for Retrofit endpoints */
    final JsonObject data;
    /** the calling doctor, or null for requests that need no token */
    final JsonObject doctor;
    /** the multipart "file" part, or null */
    final Multipart.Part file;
    /** where the server serves that file once stored, or null */
    final String fileUrl;

    ApiRequest(String base, JsonObject body, JsonObject data, JsonObject doctor, Multipart.Part file, String fileUrl) {
        this.base = base;
        this.body = body;
        this.data = data;
        this.doctor = doctor;
        this.file = file;
        this.fileUrl = fileUrl;
    }

    String doctorId() {
        return doctor.get("doctorId").getAsString();
    }

    /** A path starting with "/" becomes a URL on this server; anything else is returned as is. */
    String url(String pathOrUrl) {
        return pathOrUrl != null && pathOrUrl.startsWith("/") ? base + pathOrUrl : pathOrUrl;
    }

    String str(String key) {
        return str(data, key);
    }

    int num(String key, int fallback) {
        return num(data, key, fallback);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Numbers arrive as numbers or as strings ("1"); an absent or empty value gives the fallback. */
    static int num(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
