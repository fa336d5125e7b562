/*
 * Loads sticker, category and keyboard-model lists from JSON files that sit in the app's files
 * directory, and falls back to bundled raw resources when the file is missing or cannot be parsed.
 * The three list getters each read through a Kotlin lazy delegate, so the file is read once on the
 * first call and the same list is returned after that. getKeyboardModelDTOList has no cache and
 * reads the file again on every call. It reads the same file and resource as the keyboard-model
 * list, but maps the data to the DTO type. File names come from KeyboardModelHelperKt.
 */
package com.norletor.phonekeyboard.data.remote;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.data.KeyboardModelDTO;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import timber.log.Timber;

public final class KeyboardModelHelper {
    /**
     * The only instance, since the constructor is private; the cached lists live in static fields,
     * so every caller shares them.
     */
    public static final KeyboardModelHelper INSTANCE = new KeyboardModelHelper();

    /**
     * The getters below go through these lazy delegates and never call the read methods
     * directly; getKeyboardModelDTOList has no delegate.
     */
    private static final Lazy<List> keyboardModelList$delegate = LazyKt.lazy(KeyboardModelHelper::readKeyboardModelList);

    /**
     * LazyKt.lazy uses the synchronized mode, so concurrent first calls run the reader once. If
     * the reader throws, nothing is cached and the next getter call tries again.
     */
    private static final Lazy<List> categoryList$delegate = LazyKt.lazy(KeyboardModelHelper::readCategoryList);

    private static final Lazy<List> stickerList$delegate = LazyKt.lazy(KeyboardModelHelper::readStickerList);

    private KeyboardModelHelper() {
    }

    /**
     * The list returned is the same mutable ArrayList on every call, so a change made by one
     * caller is seen by all later callers.
     */
    public final List<StickerModel> getStickerList() {
        return (List) stickerList$delegate.getValue();
    }

    public final List<KeyboardCategory> getCategoryList() {
        return (List) categoryList$delegate.getValue();
    }

    public final List<KeyboardModel> getKeyboardModelList() {
        return (List) keyboardModelList$delegate.getValue();
    }

    // Reads the downloaded file; on any failure falls back to the bundled raw resource
    private static final List readStickerList() {
        String string;
        Object fromJson;
        ArrayList arrayList;

        try {
            // Reads filesDir/stickers.json. A missing or unreadable file throws here and sends
            // control to the catch block.
            String readText = FilesKt.readText(new File(MainApplication.appEnvironment.getContext().getFilesDir(), KeyboardModelHelperKt.getSTICKER_JSON()), Charsets.UTF_8);
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds StickerModel objects rather than maps. An empty file parses to null, and
            // using that null below throws inside the try, so that case also falls back.
            fromJson = new Gson().fromJson(readText, new TypeToken<List<? extends StickerModel>>() {
            }.getType());
            Iterable<StickerModel> iterable = (Iterable) fromJson;
            // collectionSizeOrDefault gives the real size when the parsed value is a Collection
            // and 10 otherwise; it only sets the initial capacity.
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (StickerModel it : iterable) {
                arrayList.add(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is not guarded: if the raw resource is missing or its JSON is bad, the
            // exception leaves this method and the lazy getter.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(MainApplication.appEnvironment.getContext().getResources().openRawResource(R.raw.stickers), Charsets.UTF_8), 8192);
            try {
                // The reader is passed to closeFinally on both paths: with the throwable before it is
                // rethrown, and with null after a successful read.
                string = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable t) {
                CloseableKt.closeFinally(bufferedReader, t);
                throw t;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            fromJson = new Gson().fromJson(string, new TypeToken<List<? extends StickerModel>>() {
            }.getType());
            Iterable<StickerModel> iterable = (Iterable) fromJson;
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (StickerModel it : iterable) {
                arrayList.add(it);
            }
        }
        // Whichever branch ran, arrayList was assigned before this point, because both branches
        // end by filling it.
        return (List) arrayList;
    }

    /**
     * Same two-stage read as the sticker list, using categories.json and R.raw.categories.
     */
    private static final List readCategoryList() {
        String string;
        Object fromJson;
        ArrayList arrayList;

        try {
            String readText = FilesKt.readText(new File(MainApplication.appEnvironment.getContext().getFilesDir(), KeyboardModelHelperKt.getCATEGORY_JSON()), Charsets.UTF_8);
            fromJson = new Gson().fromJson(readText, new TypeToken<List<? extends KeyboardCategory>>() {
            }.getType());
            Iterable<KeyboardCategory> iterable = (Iterable) fromJson;
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (KeyboardCategory it : iterable) {
                arrayList.add(it);
            }
        } catch (Exception e) {
            e.printStackTrace();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(MainApplication.appEnvironment.getContext().getResources().openRawResource(R.raw.categories), Charsets.UTF_8), 8192);
            try {
                string = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable t) {
                CloseableKt.closeFinally(bufferedReader, t);
                throw t;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            fromJson = new Gson().fromJson(string, new TypeToken<List<? extends KeyboardCategory>>() {
            }.getType());
            Iterable<KeyboardCategory> iterable = (Iterable) fromJson;
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (KeyboardCategory it : iterable) {
                arrayList.add(it);
            }
        }
        return (List) arrayList;
    }

    /**
     * Same two-stage read using resources.json and R.raw.resources, with a debug log added on the
     * downloaded path.
     */
    private static final List readKeyboardModelList() {
        String string;
        Object fromJson;
        ArrayList arrayList;
        try {
            File file = new File(MainApplication.appEnvironment.getContext().getFilesDir(), KeyboardModelHelperKt.getKEYBOARD_JSON());

            String readText = FilesKt.readText(file, Charsets.UTF_8);
            fromJson = new Gson().fromJson(readText, new TypeToken<List<? extends KeyboardModel>>() {
            }.getType());
            Iterable<KeyboardModel> iterable = (Iterable) fromJson;
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (KeyboardModel keyboardModel : iterable) {
                // Only the downloaded list logs entries whose displayed name and name fail the
                // Intrinsics.areEqual check; the fallback loop below adds entries without it.
                if (!Intrinsics.areEqual(keyboardModel.getDisplayedName(), keyboardModel.getName()))
                    Timber.Forest.d("KeyboardModelHelper: " + keyboardModel.getDisplayedName());
                // Entries are kept whether or not they were logged; the check only affects
                // logging.
                arrayList.add(keyboardModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(MainApplication.appEnvironment.getContext().getResources().openRawResource(R.raw.resources), Charsets.UTF_8), 8192);
            try {
                string = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable t) {
                CloseableKt.closeFinally(bufferedReader, t);
                throw t;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            fromJson = new Gson().fromJson(string, new TypeToken<List<? extends KeyboardModel>>() {
            }.getType());
            Iterable<KeyboardModel> iterable = (Iterable) fromJson;
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (KeyboardModel keyboardModel : iterable) {
                arrayList.add(keyboardModel);
            }
        }
        // The list holds the parsed KeyboardModel objects in file order.
        return (List) arrayList;

    }

    /**
     * Not cached: each call reads and parses the file again, so it reflects the current download,
     * while getKeyboardModelList keeps the result of its first read.
     */
    public final List<KeyboardModelDTO> getKeyboardModelDTOList() {
        String string;
        Object fromJson;
        ArrayList arrayList;
        try {
            File file = new File(MainApplication.appEnvironment.getContext().getFilesDir(), KeyboardModelHelperKt.getKEYBOARD_JSON());
            String readText = FilesKt.readText(file, Charsets.UTF_8);
            // KeyboardModelDtoTypeToken and KeyboardModelDtoFallbackTypeToken declare the same
            // list type, so both branches parse to the same element type.
            fromJson = new Gson().fromJson(readText, new KeyboardModelDtoTypeToken().getType());
            Iterable<KeyboardModelDTO> iterable = (Iterable) fromJson;
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (KeyboardModelDTO keyboardModel : iterable) {
                if (!Intrinsics.areEqual(keyboardModel.getDisplayedName(), keyboardModel.getName())) {
                    Timber.Forest.d("KeyboardModelHelper: " + keyboardModel.getDisplayedName());
                }
                arrayList.add(keyboardModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The same raw resource as readKeyboardModelList. Failures here propagate to the
            // caller.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(MainApplication.appEnvironment.getContext().getResources().openRawResource(R.raw.resources), Charsets.UTF_8), 8192);
            try {
                string = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable t) {
                CloseableKt.closeFinally(bufferedReader, t);
                throw t;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            fromJson = new Gson().fromJson(string, new KeyboardModelDtoFallbackTypeToken().getType());
            Iterable<KeyboardModelDTO> iterable = (Iterable) fromJson;
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (KeyboardModelDTO keyboardModel : iterable) {
                arrayList.add(keyboardModel);
            }
        }
        return (List) arrayList;
    }
}
