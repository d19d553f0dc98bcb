package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in backend (test tree only): one request as the handlers see it.
 */
final class Req {
    final String method;
    final String path;
    final Map<String, String> query;
    /** The JSON body of a POST, or an empty object. */
    final JsonObject body;
    /** The signed-in user (from the Authorization header), or null. */
    final Store.User user;
    /** The uploaded part "file" of a multipart request, or null. */
    final byte[] file;
    final String fileName;

    Req(String method, String path, Map<String, String> query, JsonObject body, Store.User user, byte[] file, String fileName) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body == null ? new JsonObject() : body;
        this.user = user;
        this.file = file;
        this.fileName = fileName;
    }

    /** A query parameter, "" when absent. The app sends the text "null" for a null argument: that reads as "". */
    String q(String k) {
        String v = query.get(k);
        if (v == null || v.equals("null")) {
            return "";
        }
        return v.trim();
    }

    /** A body field as text, "" when absent or null. */
    String b(String k) {
        String v = Json.s(body, k);
        return v.equals("null") ? "" : v.trim();
    }

    JsonElement bEl(String k) {
        return body.has(k) ? body.get(k) : null;
    }

    int page() {
        return num(q("page"), 1);
    }

    int pageSize() {
        return num(q("pageSize"), 10);
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The signed-in user; answers 401 when there is none. */
    Store.User me() {
        if (user == null) {
            throw new ApiError("401", "请先登录");
        }
        return user;
    }
}
