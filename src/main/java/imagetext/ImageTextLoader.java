package imagetext;

import T9.a_2;

import V5.v0_2;

import application.AppContextHolder;

import com.google.gson.Gson;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories$Companion$getKaomoji$lambda$7$$inlined$fromJson$1;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories$Companion$getKaomoji$lambda$9$$inlined$fromJson$1;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories$Companion$getTextArt$lambda$2$$inlined$fromJson$1;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories$Companion$getTextArt$lambda$4$$inlined$fromJson$1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import z9.j_2;

/**
 * Loads the kaomoji and text-art category lists.
 */
public final class ImageTextLoader {

    // Reads the downloaded file first and falls back to the bundled raw resource on any failure.
    public static List loadKaomoji() {
        // A missing file throws at this point, so the bundled copy is used instead.
        try {
            BufferedReader bufferedReader;
            Reader inputStreamReader = new InputStreamReader(new FileInputStream(new File(AppContextHolder.getContext().getFilesDir(), "kaomoji.json")), a_2.a);
            if (inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) inputStreamReader;
            } else {
                // 8192 is the buffer size in chars.
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
            String json;
            // The reader is closed on both paths. On failure the original throwable is rethrown
            // after the close.
            try {
                json = v0_2.G(bufferedReader);
            } catch (Throwable th) {
                v0_2.m(bufferedReader, th);
                throw th;
            }
            v0_2.m(bufferedReader, null);
            Iterable<ImageTextCategories> iterable = (Iterable) new Gson().fromJson(json, new ImageTextCategories$Companion$getKaomoji$lambda$7$$inlined$fromJson$1().getType());
            ArrayList arrayList = new ArrayList(j_2.H(iterable, 10));
            int i = 0;
            // Copies each category into a new list. The negative-index branch can only be reached
            // if the counter overflows.
            for (ImageTextCategories add : iterable) {
                int i2 = i + 1;
                if (i >= 0) {
                    arrayList.add(add);
                    i = i2;
                } else {
                    C5.b_2.F();
                    throw null;
                }
            }
            return arrayList;
        } catch (Exception unused) {
            InputStream openRawResource = AppContextHolder.getContext().getResources().openRawResource(2131886097);
            v5.b_2.g(openRawResource, "openRawResource(...)");
            BufferedReader bufferedReader2;
            Reader inputStreamReader2 = new InputStreamReader(openRawResource, a_2.a);
            if (inputStreamReader2 instanceof BufferedReader) {
                bufferedReader2 = (BufferedReader) inputStreamReader2;
            } else {
                bufferedReader2 = new BufferedReader(inputStreamReader2, 8192);
            }
            String json2;
            try {
                json2 = v0_2.G(bufferedReader2);
            } catch (Throwable th3) {
                v0_2.m(bufferedReader2, th3);
                throw th3;
            }
            v0_2.m(bufferedReader2, null);
            // Unlike the file path, this list is returned exactly as Gson produced it.
            return (List) new Gson().fromJson(json2, new ImageTextCategories$Companion$getKaomoji$lambda$9$$inlined$fromJson$1().getType());
        }
    }

    // Reads the downloaded file first and falls back to the bundled raw resource on any failure.
    public static List loadTextArt() {
        try {
            BufferedReader bufferedReader;
            // Same flow as loadKaomoji but with text_art.json and its own raw resource. Keep the
            // two methods in step.
            Reader inputStreamReader = new InputStreamReader(new FileInputStream(new File(AppContextHolder.getContext().getFilesDir(), "text_art.json")), a_2.a);
            if (inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) inputStreamReader;
            } else {
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
            String json;
            try {
                json = v0_2.G(bufferedReader);
            } catch (Throwable th) {
                v0_2.m(bufferedReader, th);
                throw th;
            }
            v0_2.m(bufferedReader, null);
            Iterable<ImageTextCategories> iterable = (Iterable) new Gson().fromJson(json, new ImageTextCategories$Companion$getTextArt$lambda$2$$inlined$fromJson$1().getType());
            ArrayList arrayList = new ArrayList(j_2.H(iterable, 10));
            int i = 0;
            for (ImageTextCategories add : iterable) {
                int i2 = i + 1;
                if (i >= 0) {
                    arrayList.add(add);
                    i = i2;
                } else {
                    C5.b_2.F();
                    throw null;
                }
            }
            return arrayList;
        } catch (Exception unused) {
            InputStream openRawResource = AppContextHolder.getContext().getResources().openRawResource(2131886106);
            v5.b_2.g(openRawResource, "openRawResource(...)");
            BufferedReader bufferedReader2;
            Reader inputStreamReader2 = new InputStreamReader(openRawResource, a_2.a);
            if (inputStreamReader2 instanceof BufferedReader) {
                bufferedReader2 = (BufferedReader) inputStreamReader2;
            } else {
                bufferedReader2 = new BufferedReader(inputStreamReader2, 8192);
            }
            String json2;
            try {
                json2 = v0_2.G(bufferedReader2);
            } catch (Throwable th3) {
                v0_2.m(bufferedReader2, th3);
                throw th3;
            }
            v0_2.m(bufferedReader2, null);
            return (List) new Gson().fromJson(json2, new ImageTextCategories$Companion$getTextArt$lambda$4$$inlined$fromJson$1().getType());
        }
    }

    /**
     * Returns the single shared serializer instance.
     */
    public final ea.b_2 serializer() {
        return ImageTextCategoriesSerializer.INSTANCE;
    }
}
