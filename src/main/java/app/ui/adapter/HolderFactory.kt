/*
 * Creates card header view holders. It inflates the layout for the given parent, colours the
 * header text from the current theme, and wraps the layout's root in a CardHeaderViewHolder whose
 * action defaults to the no-op DefaultProvider.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewCardHeaderBinding
import items.ItemModel
import theme.AppTheme

object HolderFactory : (ViewGroup, ItemModel<*>) -> CardHeaderViewHolder {

    override fun invoke(parent: ViewGroup, item: ItemModel<*>): CardHeaderViewHolder {
        // Passing false to inflate uses the parent only for layout parameters and does not attach
        // the view to it.
        val binding = ViewCardHeaderBinding.bind(
            LayoutInflater.from(parent.context).inflate(2131492997, parent, false)
        )
            .also { binding ->
                (binding.text as TextView).setTextColor(AppTheme.current.textColor())
            }
        // The cast throws if the layout root is not a ConstraintLayout.
        val root = binding.root as ConstraintLayout
        return CardHeaderViewHolder(root).also { it.action = DefaultProvider }
    }
}
