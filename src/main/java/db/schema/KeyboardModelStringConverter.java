/*
 * Converts between the strings stored in database text columns and the keyboard model's structured
 * values, using Gson JSON in both directions. serialize writes any value. Each parse method
 * rebuilds one target type through an anonymous TypeToken subclass, which keeps generic element
 * types such as Integer map keys for Gson. A new Gson instance is created on every call, so the
 * methods share no state.
 */
package db.schema;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardModelStringConverter {
    /**
     * The write side of the converter: every structured column is stored as Gson JSON, which the
     * parse methods below read back.
     */
    public static String serialize(Object value) {
        return new Gson().toJson(value);
    }

    public static List parseListInt(String string) {
        // A null string is rejected with an exception before parsing. Malformed JSON propagates
        // Gson's exception, because this method has no fallback, unlike parseKeyboardBackground.
        Intrinsics.checkNotNullParameter(string, "string");
        TypeToken<List<Integer>> type = new TypeToken<List<Integer>>() {
        };
        return (List) (new Gson()).fromJson(string, type.getType());
    }

    public static Map parseMapIntKeyBackground(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        // Gson turns the JSON object's string keys into Integer because the token names them; for
        // example, {"3":{…}} yields a map whose key is the integer 3.
        TypeToken<Map<Integer, KeyboardModel.KeyBackground>> type = new TypeToken<Map<Integer, KeyboardModel.KeyBackground>>() {
        };
        return (Map) (new Gson()).fromJson(string, type.getType());
    }

    public static KeyboardModel.KeyboardBackground parseKeyboardBackground(String string) {
        KeyboardModel.KeyboardBackground background;
        Intrinsics.checkNotNullParameter(string, "string");
        // The null check sits outside the try, so a null argument still throws; only a failure
        // while parsing reaches the default below.
        try {
            TypeToken<KeyboardModel.KeyboardBackground> type = new TypeToken<KeyboardModel.KeyboardBackground>() {
            };
            background = (KeyboardModel.KeyboardBackground) (new Gson()).fromJson(string, type.getType());
        } catch (Exception e) {
            // Unparsable JSON falls back to a default background
            background = new KeyboardModel.KeyboardBackground();
        }

        return background;
    }

    public static KeyboardModel.KeyBackground parseKeyBackground(String string) {
        // The string must be non-null. An empty string means no key background and returns null
        // without calling Gson.
        if (string.length() == 0) {
            return null;
        }
        TypeToken<KeyboardModel.KeyBackground> type = new TypeToken<KeyboardModel.KeyBackground>() {
        };
        return (KeyboardModel.KeyBackground) (new Gson()).fromJson(string, type.getType());
    }

    public static List parseStringList(String videosString) {
        // A null argument throws; the parameter name is used only in that exception's message.
        Intrinsics.checkNotNullParameter(videosString, "videosString");
        TypeToken<List<String>> type = new TypeToken<List<String>>() {
        };
        return (List) (new Gson()).fromJson(videosString, type.getType());
    }
}
