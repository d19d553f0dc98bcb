package stubs.backend;

import com.google.gson.JsonElement;

/**
 * Stand-in backend (test tree only): a reply other than "200", thrown by a handler where a rule of
 * the service does not hold. The code and msg go into the envelope, data too when given.
 */
final class ApiError extends RuntimeException {
    final String code;
    final JsonElement data;

    ApiError(String code, String msg) {
        this(code, msg, null);
    }

    ApiError(String code, String msg, JsonElement data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
