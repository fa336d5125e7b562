package ui.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * A BaseFragment that works on a view model it does not own (its parent fragment's or its
 * activity's), which loadParentViewModel supplies.
 */
abstract class BaseViewModelFragment<VB : ViewBinding, PVM : ViewModel> : BaseFragment<VB>() {

    /**
     * Loaded on first use, so loadParentViewModel runs once the fragment is attached.
     */
    val parentViewModel: PVM by lazy { loadParentViewModel() }

    abstract fun loadParentViewModel(): PVM

    open fun setupViewOnViewCreated() {
        // no op
    }

    open fun setupObserverOnViewCreated() {
        // no op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewOnViewCreated()
        setupObserverOnViewCreated()
    }
}
