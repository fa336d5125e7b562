/*
 * Shows Language entries as rows with a flag, a localized name and a radio button, and highlights
 * the row at selectedIndex. Each bind derives the item's isSelected from selectedIndex, so that
 * index decides what is shown. Tapping an unselected row calls onClick and logs an analytics
 * event. The event's callback then calls setLanguageSelected, which redraws all rows.
 */
package com.norletor.phonekeyboard.presentation.language

import app.analytics.Analytics
import util.ColorParser
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * selectedIndex defaults to 0, so the first row shows as checked until setLanguageSelected runs.
 */
class LanguageAdapter(
    var languages: List<Language> = emptyList(),
    var onClick: () -> Unit = {},
    var selectedIndex: Int = 0
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates the item layout and binds its children, failing when a required child is missing.
        val view = LayoutInflater.from(parent.context).inflate(2131493059, parent, false)
        /**
         * missingId follows each lookup, so the exception names the first child that was not
         * found.
         */
        var missingId = 2131296771
        val imgFlag = ViewBindings.findChildViewById<ImageView>(view, 2131296771) as ImageView?
        if (imgFlag != null) {
            val root = view as LinearLayout
            missingId = 2131297167
            val radioButton = ViewBindings.findChildViewById<RadioButton>(view, 2131297167) as RadioButton?
            if (radioButton != null) {
                missingId = 2131297521
                val textName = ViewBindings.findChildViewById<TextView>(view, 2131297521) as TextView?
                if (textName != null) {
                    // The root layout is passed twice, once as the binding root and once in the
                    // position that onBindViewHolder reads as containerRadioButton.
                    val binding = ItemLanguageBinding(root, imgFlag, root, radioButton, textName)
                    return ViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            // position must be within languages, or get throws.
            val item = languages[position]

            textName.text = item.nameLocale

            with(Glide.with(root.context)) {
                applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
                load(item.flagImg).into(imgFlag)
            }

            root.setOnClickListener {
                // Tapping the row that is already selected does nothing.
                if (!item.isSelected) {
                    onClick()
                    // The selection moves only when this callback runs, not at tap time.
                    Analytics.logEvent("scLanguage_CLICK_Item", params = {
                        param("scLanguage_CLICK_Item_Name", item.locale)
                    }, callback = {
                        setLanguageSelected(position)
                    })
                }
            }

            // With selectedIndex 2, binding position 0 clears that item's flag.
            item.isSelected = (position == selectedIndex)
            radioButton.isChecked = item.isSelected

            containerRadioButton.backgroundTintList = ColorStateList.valueOf(
                if (item.isSelected) 0xFFEEE3FF.toInt() else 0xFFFFFFFF.toInt()
            )
        }
    }

    override fun getItemCount() = languages.size

    // An index outside the list clears every flag.
    fun setLanguageSelected(selectedIndex: Int) {
        languages.forEachIndexed { index, language ->
            language.isSelected = index == selectedIndex
        }
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }
}
