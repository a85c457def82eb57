/*
 * Part of the stand-in for the app's HTTP backend: small gson helpers to build answers from the
 * stored records (which are gson JsonObjects).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** obj("id", "3", "list", someJsonArray, "num", 2) — values may be JsonElements, strings, numbers, booleans, beans, null. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
        return o;
    }

    public static JsonElement tree(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return GSON.toJsonTree(value);
    }

    /** A copy of the named fields of a record (a missing one becomes ""), so answers never leak the rest. */
    public static JsonObject pick(JsonObject record, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.add(f, record.has(f) ? record.get(f).deepCopy() : new JsonPrimitive(""));
        return o;
    }

    /** pick() for each record of a list. */
    public static JsonArray pickAll(JsonArray records, String... fields) {
        JsonArray a = new JsonArray();
        for (JsonElement e : records) a.add(pick(e.getAsJsonObject(), fields));
        return a;
    }

    /** The field as a string ("" when missing or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a number (0 when missing or not numeric), whether stored as a number or a numeric string. */
    public static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
