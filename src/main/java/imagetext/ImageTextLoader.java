/*
 * Loads lists of ImageTextCategories from JSON for two sets, using the same steps in each method.
 * Each method first reads a file with a fixed name from the app's files directory as UTF-8 text,
 * parses it with Gson and copies the result into a new ArrayList. Any Exception on that path sends
 * control to a second read from a bundled raw resource, whose parsed list is returned without the
 * copy. Causes include a missing file, unreadable text, malformed JSON or a null parse result.
 * Errors raised in that fallback are not caught and reach the caller.
 */
package imagetext;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import app.AppContextHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ImageTextLoader {

    // Reads the downloaded file first and falls back to the bundled raw resource on any failure.
    public static List<ImageTextCategories> loadKaomoji() {
        try {
            BufferedReader bufferedReader;
            // FileInputStream throws FileNotFoundException when the file does not exist, which
            // sends control to the catch below.
            Reader inputStreamReader = new InputStreamReader(new FileInputStream(new File(AppContextHolder.getContext().getFilesDir(), "kaomoji.json")), Charsets.UTF_8);
            if (inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) inputStreamReader;
            } else {
                // The reader gets an 8192-character buffer before the whole stream is read into
                // one string.
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
            String json;
            try {
                json = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                // closeFinally closes the reader, and if closing also fails it attaches that
                // failure to the original one, which is then rethrown.
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            // The anonymous TypeToken subclass keeps the generic List<ImageTextCategories> type
            // available to Gson at runtime. Gson returns null for empty input; iterating that null
            // throws NullPointerException, which the catch turns into the fallback.
            Iterable<ImageTextCategories> iterable = (Iterable) new Gson().fromJson(json, new TypeToken<List<ImageTextCategories>>() {}.getType());
            // collectionSizeOrDefault gives the size when Gson returned a Collection and 10
            // otherwise; it only sets the initial capacity.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            int i = 0;
            for (ImageTextCategories add : iterable) {
                int nextIndex = i + 1;
                // The counter only guards against an int overflow past Integer.MAX_VALUE elements;
                // each item is added unchanged and in order.
                if (i >= 0) {
                    arrayList.add(add);
                    i = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            return arrayList;
        } catch (Exception unused) {
            InputStream openRawResource = AppContextHolder.getContext().getResources().openRawResource(2131886097);
            Intrinsics.checkNotNullExpressionValue(openRawResource, "openRawResource(...)");
            BufferedReader bufferedReader2;
            Reader inputStreamReader2 = new InputStreamReader(openRawResource, Charsets.UTF_8);
            if (inputStreamReader2 instanceof BufferedReader) {
                bufferedReader2 = (BufferedReader) inputStreamReader2;
            } else {
                bufferedReader2 = new BufferedReader(inputStreamReader2, 8192);
            }
            String json2;
            try {
                json2 = TextStreamsKt.readText(bufferedReader2);
            } catch (Throwable th3) {
                CloseableKt.closeFinally(bufferedReader2, th3);
                throw th3;
            }
            CloseableKt.closeFinally(bufferedReader2, null);
            // Unlike the file path, the parsed list is returned directly without copying it into
            // an ArrayList.
            return (List) new Gson().fromJson(json2, new TypeToken<List<ImageTextCategories>>() {}.getType());
        }
    }

    // Reads the downloaded file first and falls back to the bundled raw resource on any failure.
    public static List<ImageTextCategories> loadTextArt() {
        try {
            BufferedReader bufferedReader;
            // These are the same steps as loadKaomoji, reading text_art.json and falling back to a
            // different raw resource.
            Reader inputStreamReader = new InputStreamReader(new FileInputStream(new File(AppContextHolder.getContext().getFilesDir(), "text_art.json")), Charsets.UTF_8);
            if (inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) inputStreamReader;
            } else {
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
            String json;
            try {
                json = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            Iterable<ImageTextCategories> iterable = (Iterable) new Gson().fromJson(json, new TypeToken<List<ImageTextCategories>>() {}.getType());
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            int i = 0;
            for (ImageTextCategories add : iterable) {
                int nextIndex = i + 1;
                if (i >= 0) {
                    arrayList.add(add);
                    i = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            return arrayList;
        } catch (Exception unused) {
            InputStream openRawResource = AppContextHolder.getContext().getResources().openRawResource(2131886106);
            Intrinsics.checkNotNullExpressionValue(openRawResource, "openRawResource(...)");
            BufferedReader bufferedReader2;
            Reader inputStreamReader2 = new InputStreamReader(openRawResource, Charsets.UTF_8);
            if (inputStreamReader2 instanceof BufferedReader) {
                bufferedReader2 = (BufferedReader) inputStreamReader2;
            } else {
                bufferedReader2 = new BufferedReader(inputStreamReader2, 8192);
            }
            String json2;
            try {
                json2 = TextStreamsKt.readText(bufferedReader2);
            } catch (Throwable th3) {
                CloseableKt.closeFinally(bufferedReader2, th3);
                throw th3;
            }
            CloseableKt.closeFinally(bufferedReader2, null);
            return (List) new Gson().fromJson(json2, new TypeToken<List<ImageTextCategories>>() {}.getType());
        }
    }
}
