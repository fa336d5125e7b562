package ui.base

import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleRootBinding

/**
 * The list row that holds an inline ad view (AdModel.TYPE_AD items).
 */
class AdViewHolder(val binding: SimpleRootBinding) : RecyclerView.ViewHolder(binding.root)
