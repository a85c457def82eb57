/*
 * Part of the stand-in for the app's HTTP backend: one answer, normally the envelope
 * {"status": int, "msg": string, "data": ...} that every caller reads, or a raw page/file.
 * It is an exception too, so that a helper anywhere may end a request with `throw Reply.fail(...)`.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply extends RuntimeException {
    private final JsonObject envelope;
    private final String contentType;
    private final byte[] raw;

    private Reply(JsonObject envelope, String contentType, byte[] raw) {
        super(envelope == null ? contentType : envelope.get("msg").getAsString(), null, false, false);
        this.envelope = envelope;
        this.contentType = contentType;
        this.raw = raw;
    }

    /** Any status: 1 ok, 2 ok with a message the caller shows, 0 failure, -1 "logged in elsewhere" (see Req.userOrNull). */
    public static Reply of(int status, String msg, Object data) {
        return new Reply(Json.obj("status", status, "msg", msg, "data", data), "application/json; charset=utf-8", null);
    }

    /** Status 1 with an empty msg: for reads, whose msg no caller shows. */
    public static Reply ok(Object data) {
        return of(1, "", data);
    }

    public static Reply ok(String msg, Object data) {
        return of(1, msg, data);
    }

    /** Status 0, data null: JsonCallback callers toast msg. */
    public static Reply fail(String msg) {
        return of(0, msg, null);
    }

    public static Reply html(String html) {
        return new Reply(null, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(String contentType, byte[] body) {
        return new Reply(null, contentType, body);
    }

    String contentType() {
        return contentType;
    }

    byte[] body() {
        return raw != null ? raw : Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }
}
