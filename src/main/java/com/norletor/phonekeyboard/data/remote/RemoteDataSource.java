/*
 * Declares the remote data contract for keyboard models, categories, stickers, GIF and photo
 * searches, and downloadable component files. The methods that take a Continuation are Kotlin
 * suspend functions as seen from Java. Each returns either its result or the coroutine-suspended
 * marker, and in the second case it delivers the result later through the continuation.
 * getSortConfig and getById take no continuation and return their value directly.
 */
package com.norletor.phonekeyboard.data.remote;

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;
import com.norletor.phonekeyboard.data.remote.model.DataSortConfig;
import com.norletor.phonekeyboard.data.remote.model.GiphyResponse;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.data.remote.model.UnsplashModel;
import com.norletor.phonekeyboard.data.remote.model.UnsplashTrackResponse;
import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
    DataSortConfig getSortConfig();

    /**
     * Unlike getByName, this lookup is synchronous, so it runs on the caller's thread.
     */
    KeyboardModel getById(int id);

    Object getByName(String name, Continuation<? super KeyboardModel> continuation);

    Object getAll(Continuation<? super List<KeyboardModel>> continuation);

    Object getRandom(Continuation<? super KeyboardModel> continuation);

    Object getCategory(Continuation<? super List<KeyboardCategory>> continuation);

    /**
     * cateId selects the category whose models are returned.
     */
    Object getModelByCategory(int cateId, Continuation<? super List<KeyboardModel>> continuation);

    Object getStickers(Continuation<? super List<StickerModel>> continuation);

    Object getGiphyTrending(int limit, Continuation<? super GiphyResponse> continuation);

    Object getGiphyBySearch(int limit, String keyWord, Continuation<? super GiphyResponse> continuation);

    Object getAutoComponent(Continuation<? super List<AutoComponent>> continuation);

    /**
     * The five component-file methods share one return type and differ only in the component kind
     * they fetch.
     */
    Object getFontComponentFiles(Continuation<? super List<ItemComponentLocal>> continuation);

    Object getKeyComponentFiles(Continuation<? super List<ItemComponentLocal>> continuation);

    Object getEffectComponentFiles(Continuation<? super List<ItemComponentLocal>> continuation);

    Object getLenComponentFiles(Continuation<? super List<ItemComponentLocal>> continuation);

    Object getSoundComponentFiles(Continuation<? super List<ItemComponentLocal>> continuation);

    Object getUnsplashPhoto(String str, int i, Continuation<? super List<UnsplashModel>> continuation);

    Object getPexelsPhoto(String str, int i, Continuation<? super List<PexelsModel>> continuation);

    Object trackPhotoDownload(String str, Continuation<? super UnsplashTrackResponse> continuation);
}
