package com.norletor.phonekeyboard.presentation.homefrag;

import Y9.P_2;
import Y9.Q_2;
import Y9.W_2;
import Y9.Y_2;
import Y9.a0_2;

import androidx.lifecycle.ViewModel;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory;

import java.util.List;

import z9.q_2;

/**
 * State for one theme category page. Underscored fields hold writable state, and the paired
 * unprefixed fields are built from them in the constructor.
 */
public final class HomeThemeV2ViewModel extends ViewModel {
    private final KeyboardModelRepository repo;
    private KeyboardCategory category;
    private P_2 _giphyModel;
    private P_2 _rewardedGiphyModel;
    private final Y_2 rewardedGiphyModel;
    private P_2 _pexelsModel;
    private final P_2 _loadingGiphy;
    private final Y_2 loadingGiphy;
    private final P_2 _otherModels;
    private final Y_2 otherModels;
    private boolean needToScrollFirstItem;

    public HomeThemeV2ViewModel(KeyboardModelRepository repo) {
        v5.b_2.h(repo, "repo");
        this.repo = repo;
        q_2 emptyList = q_2.a;
        // Every list flow starts from the same empty list value, and loading starts as false.
        this._giphyModel = W_2.a(emptyList);
        this._rewardedGiphyModel = W_2.a(emptyList);
        this.rewardedGiphyModel = new Q_2(this._rewardedGiphyModel);
        this._pexelsModel = W_2.a(emptyList);
        this._loadingGiphy = W_2.a(Boolean.FALSE);
        this.loadingGiphy = new Q_2(this._loadingGiphy);
        this._otherModels = W_2.a(emptyList);
        this.otherModels = new Q_2(this._otherModels);
        // Starts true; only the setter changes it.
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

    public final Y_2 getRewardedGiphyModel() {
        return this.rewardedGiphyModel;
    }

    public final P_2 get_rewardedGiphyModel() {
        return this._rewardedGiphyModel;
    }

    /**
     * Replacing this flow leaves rewardedGiphyModel on the flow it was built from in the
     * constructor.
     */
    public final void set_rewardedGiphyModel(P_2 mutableFlow) {
        v5.b_2.h(mutableFlow, "<set-?>");
        this._rewardedGiphyModel = mutableFlow;
    }

    public final P_2 get_loadingGiphy() {
        return this._loadingGiphy;
    }

    public final Y_2 getLoadingGiphy() {
        return this.loadingGiphy;
    }

    public final P_2 get_otherModels() {
        return this._otherModels;
    }

    public final Y_2 getOtherModels() {
        return this.otherModels;
    }

    public final void initLoadGiphy() {
        // Loads only while _otherModels is still empty and a category is set; otherwise it does
        // nothing.
        if (((List<?>) ((a0_2) this._otherModels).getValue()).isEmpty()) {
            KeyboardCategory keyboardCategory = this.category;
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

    public final P_2 get_giphyModel() {
        return this._giphyModel;
    }

    /**
     * Swapping the flow drops whatever observers were collecting the old one.
     */
    public final void set_giphyModel(P_2 mutableFlow) {
        v5.b_2.h(mutableFlow, "<set-?>");
        this._giphyModel = mutableFlow;
    }

    public final P_2 get_pexelsModel() {
        return this._pexelsModel;
    }

    public final void set_pexelsModel(P_2 mutableFlow) {
        v5.b_2.h(mutableFlow, "<set-?>");
        this._pexelsModel = mutableFlow;
    }

    public final void shuffle() {
    }

    public final void lazyLoadGiphy(KeyboardCategory category) {
        v5.b_2.h(category, "category");
    }
}
