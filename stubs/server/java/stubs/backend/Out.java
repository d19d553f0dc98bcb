package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend (test tree only): the reply envelope {code, msg, data} with, rarely, more
 * top-level fields (rec/banner adds "lego").
 */
final class Out {
    final String code;
    final String msg;
    final JsonElement data;
    final JsonObject extra = new JsonObject();

    Out(String code, String msg, JsonElement data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    static Out ok(Object data) {
        return new Out("200", "操作成功", Json.el(data));
    }

    static Out msg(String msg, Object data) {
        return new Out("200", msg, Json.el(data));
    }

    Out with(String key, Object value) {
        extra.add(key, Json.el(value));
        return this;
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        // A null data becomes an explicit JSON null, so every envelope has a data key.
        o.add("data", data == null ? com.google.gson.JsonNull.INSTANCE : data);
        for (String k : extra.keySet()) {
            o.add(k, extra.get(k));
        }
        return o;
    }
}
