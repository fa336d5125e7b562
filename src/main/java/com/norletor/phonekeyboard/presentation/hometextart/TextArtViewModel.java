/*
 * Supplies kaomoji and text art categories to the UI. Kaomoji come from ImageTextLoader and are
 * reordered by the kaomoji list in the remote data source's sort config, while text art is
 * returned in loader order.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import imagetext.ImageTextLoader;

import com.norletor.phonekeyboard.data.remote.RemoteDataSource;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

import java.util.List;

public final class TextArtViewModel extends ViewModel {
    private final RemoteDataSource remoteDataSource;

    public TextArtViewModel(RemoteDataSource remoteDataSource) {
        super();
        // Rejects a null data source with an exception at construction, so getKaomoji can call it
        // without a null check.
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    public final List<ImageTextCategories> getKaomoji() {
        List<ImageTextCategories> loadKaomoji = ImageTextLoader.loadKaomoji();
        // The sort config is read on every call, so a changed remote order takes effect the next
        // time getKaomoji runs.
        List<String> kaomoji = this.remoteDataSource.getSortConfig().getKaomoji();
        // Categories follow the remote sort order; unlisted ones go last
        return CollectionsKt.sortedWith(loadKaomoji, new TextArtViewModel$getKaomoji$$inlined$sortedBy$1<>(kaomoji));
    }

    public final RemoteDataSource getRemoteDataSource() {
        return this.remoteDataSource;
    }

    /**
     * Returned as loaded, with no remote ordering, unlike getKaomoji.
     */
    public final List<ImageTextCategories> getTextArt() {
        return ImageTextLoader.loadTextArt();
    }
}
