/*
 * Shows the GiphyCategory list held by differ, setting each row's title text and selected state
 * and passing the tapped category to onClick. New lists are submitted through differ, which
 * compares them off the main thread and then tells this adapter which rows moved or changed.
 */
package app.giphy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norletor.phonekeyboard.databinding.KeyboardGiphyCategoryItemBinding
import com.norletor.phonekeyboard.keyboard.giphy.GiphyCategory

/**
 * A row of GIF categories; the selected one is marked. A tap hands the category to onClick.
 */
class GiphyAdapter(private val onClick: (GiphyCategory) -> Unit) : RecyclerView.Adapter<GiphyAdapter.ViewHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<GiphyCategory>() {
        // Two categories count as the same row only when both query and title match;
        // areContentsTheSame then decides whether that row is bound again.
        override fun areItemsTheSame(oldItem: GiphyCategory, newItem: GiphyCategory) =
            oldItem.query == newItem.query && oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: GiphyCategory, newItem: GiphyCategory) = oldItem == newItem
    })

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(KeyboardGiphyCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = differ.currentList[position]
        holder.binding.title.text = category.title
        holder.binding.title.isSelected = category.isSelected
        // The listener holds the category bound here, so a tap reports that item until the row is
        // bound again.
        holder.binding.root.setOnClickListener { onClick(category) }
    }

    class ViewHolder(val binding: KeyboardGiphyCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
