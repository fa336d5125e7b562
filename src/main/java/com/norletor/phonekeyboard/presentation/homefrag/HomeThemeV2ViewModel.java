/*
 * Holds the state of one keyboard category's theme page: the Giphy, rewarded Giphy, Pexels and
 * other-theme lists, a Giphy loading flag and a scroll-to-first flag. Mutable state flows are
 * reached through the get_ accessors by code that fills them. Read-only views made by asStateFlow
 * serve observers. initLoadGiphy starts loading only when a category is set and the other-theme
 * list is still empty, handing the work to HomeThemeV2LoaderKt.loadMoreOthers. shuffle reorders
 * whatever that list holds.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HomeThemeV2ViewModel extends ViewModel {
    private final KeyboardModelRepository repo;
    /**
     * Stays null until setCategory is called. Loading through initLoadGiphy is skipped while it is
     * null.
     */
    private KeyboardCategory category;
    private MutableStateFlow<List<GiphyModel>> _giphyModel;
    private MutableStateFlow<List<Object>> _rewardedGiphyModel;
    /**
     * Wraps the flow that _rewardedGiphyModel held at construction. After set_rewardedGiphyModel
     * replaces that field, this view keeps reading the earlier flow.
     */
    private final StateFlow<List<Object>> rewardedGiphyModel;
    private MutableStateFlow<List<PexelsModel>> _pexelsModel;
    private final MutableStateFlow<Boolean> _loadingGiphy;
    private final StateFlow<Boolean> loadingGiphy;
    private final MutableStateFlow<List<ThemeModel>> _otherModels;
    private final StateFlow<List<ThemeModel>> otherModels;
    /**
     * Starts true. Only setNeedToScrollFirstItem changes it, and nothing else in this class reads
     * it.
     */
    private boolean needToScrollFirstItem;

    public HomeThemeV2ViewModel(KeyboardModelRepository repo) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
        // Every list flow starts as an empty list and the loading flag starts false, so collectors
        // always get a defined first value.
        this._giphyModel = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this._rewardedGiphyModel = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.rewardedGiphyModel = FlowKt.asStateFlow(this._rewardedGiphyModel);
        this._pexelsModel = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this._loadingGiphy = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingGiphy = FlowKt.asStateFlow(this._loadingGiphy);
        this._otherModels = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.otherModels = FlowKt.asStateFlow(this._otherModels);
        this.needToScrollFirstItem = true;
    }

    public final KeyboardModelRepository getRepo() {
        return this.repo;
    }

    public final KeyboardCategory getCategory() {
        return this.category;
    }

    public final void setCategory(KeyboardCategory keyboardCategory) {
        this.category = keyboardCategory;
    }

    public final StateFlow<List<Object>> getRewardedGiphyModel() {
        return this.rewardedGiphyModel;
    }

    public final MutableStateFlow<List<Object>> get_rewardedGiphyModel() {
        return this._rewardedGiphyModel;
    }

    public final void set_rewardedGiphyModel(MutableStateFlow<List<Object>> mutableFlow) {
        Intrinsics.checkNotNullParameter(mutableFlow, "<set-?>");
        this._rewardedGiphyModel = mutableFlow;
    }

    public final MutableStateFlow<Boolean> get_loadingGiphy() {
        return this._loadingGiphy;
    }

    public final StateFlow<Boolean> getLoadingGiphy() {
        return this.loadingGiphy;
    }

    public final MutableStateFlow<List<ThemeModel>> get_otherModels() {
        return this._otherModels;
    }

    public final StateFlow<List<ThemeModel>> getOtherModels() {
        return this.otherModels;
    }

    public final void initLoadGiphy() {
        // Once the other-theme list holds at least one theme, further calls do nothing. If a load
        // leaves it empty, the next call loads again.
        if (((List<?>) this._otherModels.getValue()).isEmpty()) {
            KeyboardCategory keyboardCategory = this.category;
            // Without a category, nothing is loaded and no error is raised.
            if (keyboardCategory != null) {
                lazyLoadGiphy(keyboardCategory);
            }
        }
    }

    public final boolean getNeedToScrollFirstItem() {
        return this.needToScrollFirstItem;
    }

    public final void setNeedToScrollFirstItem(boolean needToScrollFirstItem) {
        this.needToScrollFirstItem = needToScrollFirstItem;
    }

    public final MutableStateFlow<List<GiphyModel>> get_giphyModel() {
        return this._giphyModel;
    }

    public final void set_giphyModel(MutableStateFlow<List<GiphyModel>> mutableFlow) {
        Intrinsics.checkNotNullParameter(mutableFlow, "<set-?>");
        this._giphyModel = mutableFlow;
    }

    public final MutableStateFlow<List<PexelsModel>> get_pexelsModel() {
        return this._pexelsModel;
    }

    public final void set_pexelsModel(MutableStateFlow<List<PexelsModel>> mutableFlow) {
        Intrinsics.checkNotNullParameter(mutableFlow, "<set-?>");
        this._pexelsModel = mutableFlow;
    }

    public final void shuffle() {
        // Sets a newly shuffled copy rather than reordering in place. A list of zero or one theme
        // comes back equal, and a StateFlow does not re-emit a value equal to its current one.
        this._otherModels.setValue(CollectionsKt.shuffled(this._otherModels.getValue()));
    }

    public final void lazyLoadGiphy(KeyboardCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // The category is checked for null here, and then all loading is delegated, with this view
        // model passed along so the loader can write its flows.
        HomeThemeV2LoaderKt.loadMoreOthers(this, category);
    }
}
