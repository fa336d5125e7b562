package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A DialogFragment whose content is a view binding, built as BaseFragment builds its view.
 */
abstract class BaseBindingDialog<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null

    /**
     * Throws NullPointerException outside onCreateView..onDestroyView.
     */
    val binding: VB get() = _binding!!

    abstract val inflate: (LayoutInflater) -> VB

    open fun setupView() {
        // no op
    }

    open fun setUpObserver() {
        // no op
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater)
        setupView()
        setUpObserver()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
