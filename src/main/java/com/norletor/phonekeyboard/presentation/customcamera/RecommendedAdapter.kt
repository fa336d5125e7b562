/*
 * Shows a category's recommended images together with camera and photo-library buttons in one
 * RecyclerView list, with the row kind picked for each item by whether it carries an image.
 * submitList hands lists to an AsyncListDiffer, which compares them off the main thread and then
 * notifies this adapter, so every count, view-type and bind lookup reads its currentList. Image
 * rows load their picture with Glide, show a progress indicator while marked downloading, and on
 * tap either apply the saved file or request its download. Button rows call onCamera or onImage.
 */
package com.norletor.phonekeyboard.presentation.customcamera

import app.analytics.Analytics
import app.binding.IconTextBinding
import app.binding.ProgressBinding
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.data.customization.FILE_LOCAL_PATH
import extensions.dpToPx as dpPx
import util.ColorParser
import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.CircularProgressIndicator

import java.io.File

class RecommendedAdapter(
    var categoryName: String = "",
    var parent: RecommendedCategoryModel,
    var onClick: (String) -> Unit = {},
    var onImage: () -> Unit = {},
    var onCamera: () -> Unit = {},
    var downloadFileOnClick: (RecommendedCategoryModel, RecommendedCategoryModel.RecommendedImageModel) -> Unit = { _, _ -> },
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Only type and image are compared, for both identity and contents, so a row is rebound only
    // when one of those two values differs.
    private val diffUtil = object : DiffUtil.ItemCallback<RecommendedCategoryModel.RecommendedImageModel>() {
        override fun areItemsTheSame(
            oldItem: RecommendedCategoryModel.RecommendedImageModel,
            newItem: RecommendedCategoryModel.RecommendedImageModel
        ) = oldItem.type == newItem.type && oldItem.image == newItem.image

        override fun areContentsTheSame(
            oldItem: RecommendedCategoryModel.RecommendedImageModel,
            newItem: RecommendedCategoryModel.RecommendedImageModel
        ) = oldItem.type == newItem.type && oldItem.image == newItem.image
    }

    // The differ owns the list. After submitList returns, the new list may not be visible yet, and
    // the adapter always reads the list the differ has committed.
    val diff = AsyncListDiffer(this, diffUtil)
    override fun getItemCount() = diff.currentList.size
    // A null image marks a button item. The holder choice made from this is what keeps image!! in
    // onBindViewHolder limited to items that have an image.
    override fun getItemViewType(position: Int): Int {
        return if (diff.currentList[position].image == null) {
            TYPE_BUTTON
        } else {
            TYPE_IMAGE
        }
    }
    fun String.getName() : String {
        return split("/").last()
    }
    // Branches on the holder class built in onCreateViewHolder rather than calling getItemViewType
    // again.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val binding = holder.binding
            val fileLocalPath = FILE_LOCAL_PATH
            val context = binding.root.context
            val requestManager = Glide.with(context)
            // The default options are set on the request manager for this context before the load
            // below, so they apply to it.
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
            // The image is decoded at 100 dp square converted to pixels, whatever size the
            // ImageView is drawn at.
            requestManager
                .load(diff.currentList[position].image!!.imageUrl)
                .override(100f.dpPx(), 100f.dpPx())
                .into(binding.imageView)
            // Both branches set visibility because a recycled holder keeps the indicator state of
            // the item it showed before.
            if (
                diff.currentList[position].image!!.isDownloading
            ){
                binding.progressIndicator.visibility = View.VISIBLE
            }else{
                binding.progressIndicator.visibility = View.GONE
            }
            // The adapter position is read again inside the analytics callback because the row may
            // have moved or been unbound since the tap. NO_POSITION drops the tap.
            binding.root.setOnClickListener {
                // Applies the image if it is already downloaded, otherwise starts its download
                Analytics.logEvent("scCusBackground_SelectImage",
                    null,
                    params = { param("category", categoryName) },
                    callback = { _ ->
                        val current = holder.adapterPosition
                        if (current != RecyclerView.NO_POSITION) {
                            val item = diff.currentList[current]
                            // The saved file is looked up under FILE_LOCAL_PATH by the image's
                            // name. If it exists, only the name goes to onClick. Otherwise the
                            // parent category and the item go to downloadFileOnClick.
                            if (File(fileLocalPath, item.image!!.name).exists()) {
                                onClick.invoke(item.image!!.name)
                            }else{
                                downloadFileOnClick.invoke(parent, item)
                            }
                        }
                    }
                )
            }
        } else {
            // Any holder that is not a ViewHolder is cast here, since onCreateViewHolder builds
            // only these two classes.
            val buttonHolder = holder as ButtonViewHolder
            val context = buttonHolder.binding.root.context
            // The type is captured at bind time, and the click listener below uses this value
            // rather than the list at tap time.
            val type = diff.currentList[position].type
            buttonHolder.binding.apply {
                root.setOnClickListener {
                    // Every type other than TYPE_CAMERA is treated as the photo library for the
                    // click, the icon and the label alike.
                    if ((type == RecommendedCategoryModel.TYPE_CAMERA)){
                        onCamera.invoke()
                    }else {
                        onImage.invoke()
                    }
                }
                iconView.setImageResource(
                    if ((type == RecommendedCategoryModel.TYPE_CAMERA)){
                        R.drawable.camera_ic
                    }else {
                        R.drawable.image_ic
                    }
                )
                textView.text = if ((type == RecommendedCategoryModel.TYPE_CAMERA)) {
                    context.getString(R.string.camera)
                } else context.getString(R.string.photo_library)

            }
        }
    }

    // Any viewType other than TYPE_BUTTON gets the image layout. For both layouts, the required
    // children are looked up one after another, and a holder is returned only when all are found.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_BUTTON) {
            val view = LayoutInflater.from(parent.context).inflate(2131493067, parent, false)
            // Id of the view checked last, reported when a required view is missing
            var missingId = 2131296801
            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296801)
            if (iconView != null) {
                missingId = 2131296920
                // This child is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296920) != null) {
                    missingId = 2131297481
                    val textView = ViewBindings.findChildViewById<TextView>(view, 2131297481)
                    if (textView != null) {
                        val binding = IconTextBinding(view as ConstraintLayout, iconView, textView)
                        return ButtonViewHolder(binding)
                    }
                }
            }
            // Reached only when a lookup above returned null, so missingId names the first absent
            // child, given as its resource name.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = LayoutInflater.from(parent.context).inflate(2131493064, parent, false)
        // Id of the view checked last, reported when a required view is missing
        var missingId = 2131296652
        // Like the LinearLayout in the button layout, this CardView is required but not stored.
        if (ViewBindings.findChildViewById<CardView>(view, 2131296652) != null) {
            missingId = 2131296823
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131296823)
            if (imageView != null) {
                missingId = 2131297161
                val progressIndicator =
                    ViewBindings.findChildViewById<CircularProgressIndicator>(view, 2131297161)
                if (progressIndicator != null) {
                    val binding = ProgressBinding(view as ConstraintLayout, imageView, progressIndicator)
                    return ViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // A null commit callback means nothing runs once the new list has been applied.
    fun submitList(list: List<RecommendedCategoryModel.RecommendedImageModel>) {
        diff.submitList(list, null)
    }


    // Both holders keep their binding so onBindViewHolder can reach the child views without
    // looking them up again.
    inner class ButtonViewHolder(var binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ViewHolder(var binding: ProgressBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_BUTTON = 1
    }

}
