package com.norletor.phonekeyboard.presentation.homefont

import android.content.ClipData
import com.norletor.phonekeyboard.presentation.activatekeyboard.KeyboardActivation
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.DrawTextLayoutBinding
import com.norletor.phonekeyboard.databinding.FragmentHomeSpecialFontBinding
import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialogFragment
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextColorAdapter
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextType
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import com.norletor.phonekeyboard.presentation.custom.showColorPickerDialog
import com.norletor.phonekeyboard.utils.ShareMediaCallback

/**
 * Page 2 of the main pager: a box to try the special fonts with the keyboard, the font tabs
 * (all, favourite) and the draw-text tab, whose box writes text over a background picture that can
 * be shared or saved.
 */
class HomeSpecialFontFragment : BaseFragment<FragmentHomeSpecialFontBinding>() {

    /**
     * Owned here and fetched by the tabs through requireParentFragment(), so all font tabs share
     * one list.
     */
    val viewModel: HomeSpecialFontViewModel by viewModels()

    /**
     * Shared the same way with DrawTextBackgroundFragment, which sets the background picture.
     */
    val drawTextViewModel: DrawTextViewModel by viewModels()

    var colorAdapter: DrawTextColorAdapter? = null

    private var pendingBitmap: Bitmap? = null

    private val saveDocument: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.CreateDocument("image/png")) { uri ->
            val bitmap = pendingBitmap
            pendingBitmap = null
            if (uri != null && bitmap != null) {
                saveBitmap(bitmap, uri)
            }
        }

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeSpecialFontBinding =
        FragmentHomeSpecialFontBinding::inflate

    override val screenName: String
        get() = "scFont"

    override fun onResume() {
        super.onResume()
        binding?.let { hideKeyboardPrompts(it) }
    }

    override fun setupView() {
        super.setupView()
        binding?.run {
            vpPager.adapter = HomeSpecialFontPagerAdapter(this@HomeSpecialFontFragment)
            // The draw-text page holds a picture list that must keep its own scroll position.
            vpPager.isSaveEnabled = false
            TabLayoutMediator(tabLayout, vpPager) { tab, position ->
                tab.text = when (SpecialFontPagerType.entries.first { it.position == position }) {
                    SpecialFontPagerType.ALL -> getString(R.string.special_font_tab_all)
                    SpecialFontPagerType.FAVORITE -> getString(R.string.special_font_tab_favorite)
                    SpecialFontPagerType.DRAW_TEXT -> getString(R.string.special_font_tab_draw_text)
                }
            }.attach()
            vpPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val type = SpecialFontPagerType.entries.first { it.position == position }
                    // The draw-text box takes the place of the typing box on its own tab.
                    if (type == SpecialFontPagerType.DRAW_TEXT) {
                        clTyping.visibility = View.GONE
                        flEnableKeyboard.visibility = View.GONE
                        drawTextLayout.root.visibility = View.VISIBLE
                    } else {
                        clTyping.visibility = View.VISIBLE
                        drawTextLayout.root.visibility = View.GONE
                        hideKeyboardPrompts(this@run)
                    }
                }
            })

            ivCopy.setOnClickListener { copyTextToClipboard(this) }
            ivDelete.setOnClickListener { etTyping.text?.clear() }
            flEnableKeyboard.setOnClickListener {
                ActivateKeyboardDialogFragment.show(this@HomeSpecialFontFragment) {
                    hideKeyboardPrompts(this)
                }
            }
            setupDrawText(drawTextLayout)
        }
    }

    override fun setUpObserver() {
        super.setUpObserver()
        val b = binding?.drawTextLayout ?: return
        val visibleLayoutMap = mapOf(
            DrawTextType.Dragging to listOf(b.llButton, b.tvDrawText),
            DrawTextType.Editing to listOf(b.flBlackFrame, b.etDrawText, b.tvDone, b.ivBack),
            DrawTextType.Coloring to listOf(b.rvColor, b.tvDrawText, b.tvDone, b.ivBack),
            DrawTextType.TextAlignment to listOf(b.llTextAlignment, b.tvDrawText, b.tvDone, b.ivBack),
            DrawTextType.Saturation to listOf(b.llTextArtSaturation, b.tvDrawText, b.tvDone, b.ivBack),
        )
        viewLifecycleOwner.lifecycleScope.launch {
            drawTextViewModel.state.collectLatest {
                updateDrawTextLayoutVisibility(b, it, visibleLayoutMap)
                if (it.type == DrawTextType.Editing) showBlackFrame(b) else hideBlackFrameAfterClearingFocus(b)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            drawTextViewModel.drawable.collectLatest { b.ivBackground.setImageDrawable(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            drawTextViewModel.colorList.collectLatest { submitColorList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            drawTextViewModel.color.collectLatest { b.tvDrawText.setTextColor(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            drawTextViewModel.alignment.collectLatest { b.tvDrawText.textAlignment = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            drawTextViewModel.saturation.collectLatest { setPercentText(b, it * 100f / b.sbSaturation.max) }
        }
    }

    private fun setupDrawText(b: DrawTextLayoutBinding) {
        colorAdapter = DrawTextColorAdapter(
            onClickColorPicker = { showColorPickerDialog(this, ::onColorSelected) },
            onSelect = ::onColorPicked
        )
        b.rvColor.adapter = colorAdapter
        drawTextViewModel.resetColorList()

        b.ivModeText.setOnClickListener { onModeClick(DrawTextType.Editing) }
        b.tvDrawText.setOnClickListener { onModeClick(DrawTextType.Editing) }
        b.ivModeColor.setOnClickListener { onModeClick(DrawTextType.Coloring) }
        b.ivModeAlign.setOnClickListener { onModeClick(DrawTextType.TextAlignment) }
        b.ivModeSaturation.setOnClickListener { onModeClick(DrawTextType.Saturation) }
        b.tvDone.setOnClickListener { onModeClick(DrawTextType.Dragging) }
        b.ivBack.setOnClickListener { onModeClick(DrawTextType.Dragging) }
        b.flBlackFrame.setOnClickListener { onModeClick(DrawTextType.Dragging) }

        b.etDrawText.doAfterTextChanged { b.tvDrawText.text = it?.toString().orEmpty() }

        b.ivAlignLeft.setOnClickListener { drawTextViewModel.setAlignment(View.TEXT_ALIGNMENT_TEXT_START) }
        b.ivAlignCenter.setOnClickListener { drawTextViewModel.setAlignment(View.TEXT_ALIGNMENT_CENTER) }
        b.ivAlignRight.setOnClickListener { drawTextViewModel.setAlignment(View.TEXT_ALIGNMENT_TEXT_END) }

        b.sbSaturation.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) drawTextViewModel.setSaturation(progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        b.ivShare.setOnClickListener { drawCard(b)?.let(::shareBitmap) }
        b.ivSave.setOnClickListener { drawCard(b)?.let(::launchSaveDocument) }
    }

    fun onModeClick(type: DrawTextType) {
        drawTextViewModel.setState(type)
    }

    private fun onColorPicked(color: ColorModel) {
        drawTextViewModel.setColor(color.color)
    }

    private fun onColorSelected(color: Int) {
        drawTextViewModel.setColor(color)
    }

    /**
     * Shows the activation prompt over the typing box while the keyboard is not enabled and
     * selected; the box is only of use with the special-font keyboard.
     */
    private fun hideKeyboardPrompts(binding: FragmentHomeSpecialFontBinding) {
        val needActivation = KeyboardActivation.needsKeyboardActivation()
        binding.flEnableKeyboard.visibility =
            if (needActivation && binding.clTyping.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.etTyping.isEnabled = !needActivation
    }

    private fun copyTextToClipboard(binding: FragmentHomeSpecialFontBinding) {
        val text = binding.etTyping.text?.toString().orEmpty()
        if (text.isEmpty()) return
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        MainApplication.showToast(text)
    }

    /**
     * The card as shown (picture, text, colour and alignment), or null before it is laid out.
     */
    private fun drawCard(b: DrawTextLayoutBinding): Bitmap? {
        val card = b.cvDrawText
        if (card.width == 0 || card.height == 0) return null
        val bitmap = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        return bitmap
    }

    private fun shareBitmap(bitmap: Bitmap) {
        ShareMediaCallback(0, this, getString(R.string.share_title)).onResourceReady(bitmap, null)
    }

    private fun launchSaveDocument(bitmap: Bitmap) {
        pendingBitmap = bitmap
        saveDocument.launch("draw_text_${System.currentTimeMillis()}.png")
    }

    private fun saveBitmap(bitmap: Bitmap, uri: Uri) {
        val context = context ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            context.contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }
}
