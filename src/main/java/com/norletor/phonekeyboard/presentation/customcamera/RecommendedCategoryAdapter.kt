/*
 * Shows a vertical list of recommended image categories. Each row displays the category name with
 * its first letter capitalized and a nested four-column grid of that category's images. Lists are
 * diffed in the background by AsyncListDiffer, with rows matched by categoryId. The callbacks
 * given to the constructor are passed to each row's nested RecommendedAdapter or fired by the
 * row's view-all control. When isViewAll is false, each grid shows at most 12 images.
 */
package com.norletor.phonekeyboard.presentation.customcamera

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import com.norletor.phonekeyboard.databinding.CategoryItemBinding

class RecommendedCategoryAdapter(
    var isViewAll: Boolean = false,
    var onViewAll: (category: RecommendedCategoryModel) -> Unit = {},
    var onClick: (String) -> Unit = {},
    var onGallery: () -> Unit = {},
    var onCamera: () -> Unit = {},
    var downloadFileOnClick: (RecommendedCategoryModel, RecommendedCategoryModel.RecommendedImageModel) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RecommendedCategoryAdapter.ViewHolder>() {

    // Rows are matched by categoryId, while content is compared with data-class equality, so a row
    // whose image list or isSelected flag changes is rebound in place rather than replaced.
    private val diffUtil = object : DiffUtil.ItemCallback<RecommendedCategoryModel>() {
        override fun areContentsTheSame(
            oldItem: RecommendedCategoryModel,
            newItem: RecommendedCategoryModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: RecommendedCategoryModel,
            newItem: RecommendedCategoryModel
        ): Boolean {
            return oldItem.categoryId == newItem.categoryId
        }

    }
    // Both getItemCount and onBindViewHolder read currentList, so rows reflect the last list whose
    // diff has been applied, not one that was just submitted.
    val diff = AsyncListDiffer(this, diffUtil)

    fun submitList(categories: List<RecommendedCategoryModel>) {
        diff.submitList(categories, null)
    }

    override fun getItemCount(): Int {
        return this.diff.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val categoryItem = this.diff.currentList[position]

        // For example, 20 images with isViewAll false show 12, with isViewAll true they show all
        // 20, and 5 images show 5 either way.
        val numberOfItems = if(categoryItem.images.size > 12 && !isViewAll) 12 else categoryItem.images.size

        binding.categoryNameText.text = categoryItem.categoryName.replaceFirstChar { it.uppercase() }

        val items = categoryItem
            .images
            .take(numberOfItems)

        if(!this.isViewAll) {
            binding.viewAllLayout.setOnClickListener {
                // The category is looked up from the holder's position at click time instead of
                // capturing categoryItem, so a row moved by a later diff still reports its own
                // category; NO_POSITION is skipped.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    this.onViewAll(this.diff.currentList[currentPosition])
                }
            }
        }

        // The category is passed as parent so that a download click can report both the category
        // and the image.
        val recommendedAdapter = RecommendedAdapter(
            parent = categoryItem,
            onClick = this.onClick,
            onImage = onGallery,
            onCamera = onCamera,
            downloadFileOnClick = this.downloadFileOnClick
        )
         recommendedAdapter.submitList(items)

        // A new adapter and layout manager are created on every bind, so the grid always shows the
        // items of the category just bound to the holder.
        val gridLayoutManager = GridLayoutManager(binding.rootLayout.context, 4)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = recommendedAdapter
        recyclerView.layoutManager = gridLayoutManager
    }

    // Inflates the row layout and checks that its four child views exist before binding, throwing
    // NullPointerException if any of them is absent.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493025, parent, false)
        // Every required child view must exist; the id of the first missing one is reported
        var missingId = 2131296967
        val viewAllLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296967)
        if (viewAllLayout != null) {
            missingId = 2131297231
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131297231)
            if (recyclerView != null) {
                missingId = 2131297483
                val categoryNameText = ViewBindings.findChildViewById<TextView>(view, 2131297483)
                if (categoryNameText != null) {
                    missingId = 2131297582
                    if ((ViewBindings.findChildViewById<TextView>(view, 2131297582)) != null) {
                        val binding = CategoryItemBinding.bind(view)
                        return ViewHolder(binding = binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
