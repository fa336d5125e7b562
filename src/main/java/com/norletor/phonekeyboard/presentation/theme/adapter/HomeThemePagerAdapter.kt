/*
 * Feeds an outer RecyclerView with one item per category, each holding an inner RecyclerView.
 * onCreateViewHolder inflates that item and wraps it in a binding. onBindViewHolder looks up the
 * category's KeyboardModel list, attaches a new ThemeAdapter and, for non-empty lists, a
 * two-column grid. Clicks from every item go to the shared callback, and each ThemeAdapter gets
 * the same scope.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding as ThemePagerBinding
import com.norletor.phonekeyboard.service.keyboard.model.AdModel
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import kotlinx.coroutines.CoroutineScope

class HomeThemePagerAdapter(
    var categories: List<KeyboardCategory>,
    var models: Map<KeyboardCategory, List<KeyboardModel>>,
    val adCallback: (() -> View?)? = null,
    val scope: CoroutineScope,
    val callback: (model: KeyboardModel) -> Unit = {},
) : RecyclerView.Adapter<HomeThemePagerAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ThemePagerBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // Only a list that is present but empty takes this branch; a category missing from models
        // goes to the else branch with an empty list and still gets the grid setup.
        if (models[categories[position]]?.isEmpty() == true) {
            // ThemeAdapter's second click argument is dropped, so only the model reaches callback.
            binding.recyclerView.adapter = ThemeAdapter(emptyList(), scope = scope) { model, _ ->
                callback(model)
            }
        } else {
            val models = models[categories[position]] ?: emptyList()
            binding.recyclerView.setHasFixedSize(true)

            // A fresh adapter is set on every bind, so a recycled item never shows another
            // category's themes. The list first passes through toListAdModel2 with adCallback.
            binding.recyclerView.adapter = ThemeAdapter(
                models.toListAdModel2(
                    100000,
                    6,
                    adCallback
                ),
                scope = scope
            ) { model, _ ->
                callback(model)
            }

            // Ads take the full row, everything else half of it
            binding.recyclerView.layoutManager =
                GridLayoutManager(binding.root.context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The type is asked of whatever adapter the inner list holds at layout
                            // time. For example, types data, data, ad, data give spans 1, 1, 2, 1:
                            // two cards, then the ad alone, then one card.
                            return when (binding.recyclerView.adapter
                                ?.getItemViewType(position)) {
                                AdModel.TYPE_AD -> {
                                    2
                                }

                                else -> {
                                    1
                                }
                            }
                        }
                    }
                }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493042, parent, false)
        // A missing view stops creation with an exception that names the resource. The cast of the
        // root to ConstraintLayout below also throws if the layout root is another type.
        val recyclerView = view.findViewById<RecyclerView>(2131297173)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297173)
            )
        return ViewHolder(
            ThemePagerBinding(view as ConstraintLayout, recyclerView)
        )
    }
}
