/*
 * Shows theme categories as tabs over a ViewPager2, with one page per category. setupView builds
 * the pager adapter with empty data, a factory for inline ad views and a click handler that logs
 * an event and then navigates to the theme result screen through the parent fragment. It also
 * links the tabs to the pages by reading category names from the view model. setUpObserver then
 * fills the adapter: categories and theme models each go in once, only while the adapter's
 * matching collection is still empty. onResume calls getCategory every time the fragment resumes.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter

import ads.AdViewFactory
import app.analytics.Analytics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.android.haki.ads.base.AdType
import com.google.android.material.tabs.TabLayoutMediator
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentHomeThemeBinding
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultFragment
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.collectStateFlow as launchAndCollect
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide as gone
import extensions.show as visible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.navigate

@AndroidEntryPoint
class HomeThemeFragment : Hilt_HomeThemeFragment<FragmentHomeThemeBinding>() {
  val viewModel by viewModels<HomeThemeViewModel>()

  override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeThemeBinding =
      FragmentHomeThemeBinding::inflate

  override fun onResume() {
    super.onResume()
    // This runs on every resume, but categories reach the adapter only while its list is empty, so
    // later emissions don't replace the pages already shown.
    viewModel.getCategory()
  }

  override fun setupView() {
    super.setupView()
    // Without a binding there is no view to set up, so setup stops here.
    binding ?: return

    val adapter =
        HomeThemePagerAdapter(
            emptyList(), // Initial empty list
            emptyMap(),
            {
              // Each call creates a new ad view for the inline placement, prepares it and gives it
              // the inline MREC native layout.
              AdViewFactory.create(Analytics.context, MAIN_THEME_INLINE)
                  .apply {
                    AdViewFactory.prepare(this)
                    nativeLayout = R.layout.max_view_inline_mrec
                  }
            },
            lifecycleScope,
        ) { keyboardModel ->
          Analytics.logEvent(
              MAIN_THEME_ITEM_CLICK,
              AdType.INTERSTITIAL,
              params = { param("themeName", "${keyboardModel.categoryId}_${keyboardModel.name}") },
              callback = {
                parentFragment?.navigate(
                    R.id.themeResultFragment,
                    bundleOf(ThemeResultFragment.THEME_MODEL_KEY to keyboardModel),
                )
              },
          )
        }

    binding?.viewPager?.apply {
      this.adapter = adapter
      // Keeps one neighbouring page alive on each side. With isSaveEnabled false, the pager does
      // not restore its own saved state.
      offscreenPageLimit = 1
      isSaveEnabled = false
    }

    binding?.let {
      TabLayoutMediator(
              it.tabLayout,
              it.viewPager,
          ) { tab, position ->
            tab.text = viewModel.category.value[position].name
          }
          .attach()
      it.viewPager.registerOnPageChangeCallback(
          object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
              Analytics.logEvent(
                  MAIN_THEME_PAGE_SELECT,
                  params = { param("categoryName", viewModel.category.value[position].name) },
                  callback = {},
              )
            }
          },
      )
    }
  }

  override fun setUpObserver() {
    super.setUpObserver()

    binding?.let { viewBinding ->
      viewLifecycleOwner.lifecycleScope.launch {
        // This nested launch lets the category collection run alongside the themeMap collection
        // below, which suspends this coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
          this@HomeThemeFragment.launchAndCollect(viewModel.category) {
            // The categories are handed to the pager only once, while it still has none
            (viewBinding.viewPager.adapter as HomeThemePagerAdapter?)?.apply {
              if (categories.isEmpty()) {
                categories = it
                notifyDataSetChanged()
              }
            }
          }
        }

        viewModel.themeMap.collectLatest {
          // An empty map is treated as still loading: the pager and tabs hide and the loading view
          // shows.
          if (it.isEmpty()) {
            viewBinding.viewPager?.gone()
            viewBinding.tabLayout.gone()
            viewBinding.loading.visible()
          } else {
            viewBinding.viewPager?.visible()
            viewBinding.tabLayout.visible()
            viewBinding.loading.gone()
            (viewBinding.viewPager.adapter as HomeThemePagerAdapter?)?.apply {
              // Only the first non-empty map is taken; later maps are ignored once models is
              // filled.
              if (models.isEmpty()) {
                // Every theme here is a KeyboardModel: the view model's filters cast each one.
                models = it.mapValues { (_, themes) -> themes.map { it.model as KeyboardModel } }
                notifyDataSetChanged()
              }
            }
          }
        }
      }
    }
  }

  companion object {
    private const val MAIN_THEME_INLINE = "scHome_TabTheme_INLINE_LIST"

    private const val MAIN_THEME_PAGE_SELECT = "scHome_TabTheme_Category_Click"
    private const val MAIN_THEME_ITEM_CLICK = "scHome_TabTheme_Item_CLICK"
  }
}
