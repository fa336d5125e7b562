/*
 * Backs a three-page pager for the user's collection: page 0 shows downloaded themes, page 1
 * created themes and page 2 stickers, each read from MyCollectionViewModel's state flows when the
 * page is bound. Every page reuses one MyCollectionBinding layout, so binding first hides all
 * sections and then reveals the one that fits the position. Each list goes through toListAdModel2
 * with the matching ad callback and is shown in a two-column grid where ad items fill a whole row.
 * Item clicks log an Analytics event whose callback navigates from the given fragment.
 */
package com.norletor.phonekeyboard.presentation.mycollection

import app.analytics.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.databinding.MyCollectionBinding
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.presentation.sticker.StickerInAppAdapter
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeAdapter
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2
import navigation.FragmentNavigator
import extensions.hide as gone
import extensions.show as visible

/**
 * The fragment supplies the coroutine scope handed to the item adapters and is the origin for
 * navigation; the ad callbacks may be null and are passed on unchanged.
 */
class MyCollectionPagerAdapter(
    val viewModel: MyCollectionViewModel,
    val themeAdCallback: (() -> View?)? = null,
    val stickerAdCallback: (() -> View?)? = null,
    val fragment: MyCollectionFragment,
) : RecyclerView.Adapter<MyCollectionPagerAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: MyCollectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            MyCollectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Each call builds a fresh item adapter and layout manager, so a page shows only the list
     * values present when it was last bound; changes to the flows appear only after the page is
     * bound again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // Hide every section first because holders are recycled between positions; without this a
        // holder that once showed stickers would keep that section visible on a theme page.
        binding.llSticker.gone()
        binding.llThemeCreate.gone()
        binding.llThemeDownload.gone()

        when (position) {
            0 -> {
                // Reads a snapshot of the current value rather than collecting the flow.
                val themesDownloaded = viewModel.themesDownloaded.value
                // Clicking a downloaded theme logs its name as categoryId_name, e.g. category 3
                // and name Blue give 3_Blue; the logging call's callback then makes the theme the
                // current keyboard model on KeyboardIMEV2 and opens the full-screen theme screen
                // with the model under THEME_MODEL_KEY.
                binding.rvThemeDownloaded.adapter = ThemeAdapter(
                    keyboardModels = themesDownloaded.toListAdModel2(
                        100000,
                        4,
                        themeAdCallback
                    ),
                    scope = fragment.lifecycleScope,
                    onClick = { keyboardModel, _ ->
                        Analytics.logEvent(
                            "scMyCollection_ItemDownload_Click",
                            params = {
                                param("themeName", "${keyboardModel.categoryId}_${keyboardModel.name}")
                            },
                            callback = {
                                val currentTheme = KeyboardIMEV2.currentKeyboardModel
                                KeyboardIMEV2.setCurrentKeyboardModel(keyboardModel)
                                FragmentNavigator.navigate(
                                    fragment,
                                    R.id.action_navigate_to_full_screen,
                                    bundleOf("THEME_MODEL_KEY" to keyboardModel)
                                )
                            },
                        )
                    },
                )
                // Two columns; the span lookup fetches the adapter from the RecyclerView on every
                // call, so it follows whichever adapter was set just above.
                binding.rvThemeDownloaded.layoutManager = GridLayoutManager(binding.root.context, 2).apply {
                    // Ad items take the whole row
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // An item whose view type is AdModel.TYPE_AD spans both columns, e.g. an
                        // ad at position 4 gets 2 and fills its row, while themes take 1 each;
                        // with no adapter set every item takes 1.
                        override fun getSpanSize(position: Int): Int {
                            val adapter = binding.rvThemeDownloaded.adapter
                            return if (adapter != null
                                && adapter.getItemViewType(position) == AdModel.TYPE_AD
                            ) {
                                2
                            } else 1
                        }
                    }
                }
                // Emptiness is judged on the raw list from the flow, not on the list after
                // toListAdModel2, so the empty text shows whenever there are no downloaded themes.
                if (viewModel.themesDownloaded.value.isEmpty()) {
                    binding.tvEmpty.visible()
                    binding.llThemeDownload.gone()
                } else {
                    binding.tvEmpty.gone()
                    binding.llThemeDownload.visible()
                }
            }

            1 -> {
                val themesCreated = viewModel.themesCreated.value
                // Created themes open the same full-screen screen but log no parameters and leave
                // the current keyboard model unchanged.
                binding.rvThemeCreated.adapter = ThemeAdapter(
                    keyboardModels = themesCreated.toListAdModel2(
                        100000,
                        4,
                        themeAdCallback
                    ),
                    scope = fragment.lifecycleScope,
                    onClick = { keyboardModel, _ ->
                        Analytics.logEvent(
                            "scMyCollection_ItemCreated_Click",
                            callback = {
                                FragmentNavigator.navigate(
                                    fragment,
                                    R.id.action_navigate_to_full_screen,
                                    bundleOf("THEME_MODEL_KEY" to keyboardModel)
                                )
                            },
                        )
                    },
                )
                binding.rvThemeCreated.layoutManager = GridLayoutManager(binding.root.context, 2).apply {
                    // Ad items take the whole row
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val adapter = binding.rvThemeCreated.adapter
                            return if (adapter != null
                                && adapter.getItemViewType(position) == AdModel.TYPE_AD
                            ) {
                                2
                            } else 1
                        }
                    }
                }
                if (viewModel.themesCreated.value.isEmpty()) {
                    binding.tvEmpty.visible()
                    binding.llThemeCreate.gone()
                } else {
                    binding.tvEmpty.gone()
                    binding.llThemeCreate.visible()
                }
            }

            else -> {
                // Stickers use the sticker ad callback instead of the theme one.
                val stickers = viewModel.stickers.value.toListAdModel2(
                    100000,
                    4,
                    stickerAdCallback
                )
                // A sticker click logs its name and, through the logging call's callback, opens
                // the full-screen sticker screen with the item under KEYBOARD_MODEL.
                binding.rvSticker.adapter = StickerInAppAdapter(
                    stickers = stickers,
                    scope = fragment.lifecycleScope,
                    callback = { item ->
                        Analytics.logEvent(
                            "scMyCollection_ItemStickers_Click",
                            params = {
                                param("stickerName", item.name)
                            },
                            callback = {
                                FragmentNavigator.navigate(
                                    fragment,
                                    R.id.action_navigate_to_fullscreen_sticker_fragment,
                                    bundleOf("KEYBOARD_MODEL" to item)
                                )
                            },
                        )
                    },
                )
                binding.rvSticker.layoutManager = GridLayoutManager(binding.root.context, 2).apply {
                    // Ad items take the whole row
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val adapter = binding.rvSticker.adapter
                            return if (adapter != null
                                && adapter.getItemViewType(position) == AdModel.TYPE_AD
                            ) {
                                2
                            } else 1
                        }
                    }
                }
                // Same empty rule: only the sticker list from the flow decides between the empty
                // text and the sticker section.
                if (viewModel.stickers.value.isEmpty()) {
                    binding.tvEmpty.visible()
                    binding.llSticker.gone()
                } else {
                    binding.tvEmpty.gone()
                    binding.llSticker.visible()
                }
            }
        }
    }

    /**
     * Fixed page count; every position above 1 falls into the sticker branch, so with three pages
     * only position 2 reaches it.
     */
    override fun getItemCount(): Int = 3

}
