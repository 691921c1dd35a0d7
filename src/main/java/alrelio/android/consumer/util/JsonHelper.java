/*
 * Parses JSON with one shared Gson instance, from a string or from a raw resource read as UTF-8,
 * into whatever Type the caller passes, so generic types such as lists can be read too.
 */
package alrelio.android.consumer.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Gson reads of JSON text and of JSON files shipped in res/raw.
 */
public final class JsonHelper {

    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static Object fromJson(String json, Type type) {
        // A null string returns null without reaching Gson.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static Object readRawJson(Context context, int rawId, Type type) {
        // try-with-resources closes both the reader and the raw stream; a read failure returns
        // null, so callers must check for it.
        try (InputStream in = context.getResources().openRawResource(rawId);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            return null;
        }
    }
}
