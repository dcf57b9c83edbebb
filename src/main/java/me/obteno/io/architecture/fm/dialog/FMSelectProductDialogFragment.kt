/*
 * Shows a product picker dialog with a RecyclerView backed by a ProductListAdapter, which is given
 * this fragment as its ResultListener. When onResult receives a ProductData, the fragment finds
 * the entry with the same PRODUCT_ID in the view model's productList and marks that position in
 * the adapter. The select button closes the dialog and passes the adapter's selected item to the
 * listener given to newInstance. The view model's second event switches between the list and
 * containerLayout.
 */
package me.obteno.io.architecture.fm.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.FmSelectProductBinding
import app.callbacks.ResultListener
import me.obteno.io.cps.R.id as ResourceIds
import app.product.list.ProductListAdapter
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.telnolor.ProductData
import javax.inject.Inject

@StabilityInferred(parameters = 0)
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class FMSelectProductDialogFragment @Inject constructor() :
    Hilt_FMSelectProductDialogFragment<FmSelectProductBinding, FMSelectProductViewModel>(FMSelectProductViewModel::class.java), ResultListener {
    /**
     * Assigned only through newInstance; when it is null, a selection is dropped without notice.
     */
    private var listener: ResultListener? = null
    val fmViewModel: FMSelectProductViewModel
        get() = viewModel as FMSelectProductViewModel

    private lateinit var adapter: ProductListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place while the base class runs
        // its creation steps.
        mStatusBarColor = IOApp.statusBarColor
        super.onCreate(savedInstanceState)
    }

    override fun getFragmentId(): Int = FragmentIds.fmSelectProduct

    override fun setupToolbar() {}

    override fun setupAdapter() {
        if (context == null) {
            return
        }
        adapter = ProductListAdapter(this)
        val recyclerView = (viewDataBinding as FmSelectProductBinding).recyclerView
        recyclerView.setAdapter(adapter)
    }

    override fun setupLayout() {
        val selectedBtn = (viewDataBinding as FmSelectProductBinding).root
            .findViewById<IOTextView>(ResourceIds.selectButton)
        // The dialog is dismissed first, and the selection is read afterwards; the listener is
        // called only when both the selected item and the listener are non-null.
        selectedBtn.setOnClickListener {
            dismiss()
            val result = adapter.getSelectedItem()
            if (result != null && listener != null) {
                listener!!.onResult(result)
            }
        }
        (viewModel as FMSelectProductViewModel).second.observe(this, EventObserver { value: Boolean ->
            if (value) {
                (viewDataBinding as FmSelectProductBinding).recyclerView.visibility = View.VISIBLE
                (viewDataBinding as FmSelectProductBinding).containerLayout.visibility = View.GONE
            } else {
                (viewDataBinding as FmSelectProductBinding).recyclerView.visibility = View.GONE
                (viewDataBinding as FmSelectProductBinding).containerLayout.visibility = View.VISIBLE
            }
        })
    }

    override fun setupNavigation() {}
    override fun onResult(item: Any) {
        if (item is ProductData) {
            // indexOfFirst gives -1 when no PRODUCT_ID matches, and null only when the list value
            // is null. For example, IDs [A, B, C] and an item with ID B give index 1.
            val selectedIndex = fmViewModel.productList.value?.indexOfFirst { c -> (c as ProductData).PRODUCT_ID == item.PRODUCT_ID }
            if (selectedIndex != null) {
                adapter.selectItem(selectedIndex)
            }
        }
    }

    companion object {
        fun newInstance(
            args: Bundle?,
            listener: ResultListener?
        ): FMSelectProductDialogFragment {
            val fragment = FMSelectProductDialogFragment()
            // Arguments are attached only when a bundle is supplied, so a null args leaves the
            // fragment's arguments unset.
            if (args != null) {
                fragment.arguments = args
            }
            fragment.listener = listener
            return fragment
        }
    }
}
