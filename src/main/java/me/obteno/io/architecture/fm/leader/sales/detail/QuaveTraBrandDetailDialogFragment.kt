/*
 * Shows one brand's product list in a dialog, driven by three event streams from the view model:
 * load state, an empty-header flag and requests to pick a product type. Each stream is wired in
 * setupLayout to a private handler that changes the binding's views. setupAdapter must have run
 * before the first load-state event, because handleLoadState writes to the lateinit adapter.
 * newInstance packs the date, period, workplace, category and brand into the fragment's arguments.
 */
package me.obteno.io.architecture.fm.leader.sales.detail

import app.telnolor.adapter.ProductListAdapter
import android.os.Bundle
import android.view.View
import app.binding.SalesBrandDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import javax.inject.Inject
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.G
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class QuaveTraBrandDetailDialogFragment @Inject constructor() :
    Hilt_QuaveTraBrandDetailDialogFragment<SalesBrandDetailBinding, QuaveTraBrandDetailViewModel>(QuaveTraBrandDetailViewModel::class.java) {

    lateinit var adapter: ProductListAdapter
    val detailViewModel: QuaveTraBrandDetailViewModel
        get() = viewModel

    override fun getFragmentId(): Int {
        return FragmentIds.FM_SALES_BRAND_DETAIL
    }

    override fun setupLayout() {
        // Each load-state event updates the adapter, the loading indicator and the list's
        // visibility, all in handleLoadState.
        detailViewModel.first.observe(this, EventObserver<NetworkState> {
            handleLoadState(it)
        })
        detailViewModel.second
            .observe(this, EventObserver<Boolean> { updateHeaderVisibility(it) })
        detailViewModel.productList.observe(this,
            EventObserver<String> { type -> showTypePicker(type) })
    }

    override fun setupToolbar() {
        val binding = viewDataBinding as SalesBrandDetailBinding
        // The toolbar's close button dismisses the whole dialog.
        binding.toolBar.setOnCloseClickListener(this::onCloseClicked)
    }

    override fun setupNavigation() {

    }

    override fun setupAdapter() {
        // When the binding has no view model yet, this returns before creating the adapter. The
        // adapter is built from the binding's view model, not from detailViewModel.
        val viewModel = (viewDataBinding as SalesBrandDetailBinding).viewModel ?: return
        adapter = ProductListAdapter(viewModel)
        (viewDataBinding as SalesBrandDetailBinding).apply {
            recyclerView.adapter = this@QuaveTraBrandDetailDialogFragment.adapter
            // iconView acts as the list's scroll-to-top button, and tapping it also expands the
            // app bar.
            recyclerView.setTopButton(iconView)
            recyclerView.setTopButtonClickListener(this@QuaveTraBrandDetailDialogFragment::expandAppBar)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun expandAppBar(view: View) {
        val binding = viewDataBinding as SalesBrandDetailBinding
        // Expands the app bar with animation, so the collapsed header comes back into view.
        binding.appBar.setExpanded(true, true)
    }

    private fun showTypePicker(type: String) {
        val list = ArrayList<SelectionDialog.ListItem>()
        list.add(SelectionDialog.ListItem(G.PRODUCT_TYPE.GROUP.type, getString(R.string.product_type_group)))
        list.add(SelectionDialog.ListItem(G.PRODUCT_TYPE.PRODUCT.type, getString(R.string.product_type_product)))

        val dialog = SelectionDialog(requireActivity()) { listItem ->
            if (type != listItem.key) {
                detailViewModel.selectProductType(listItem.key)
                detailViewModel.refresh()
            }
        }
        // Preselect the entry matching the current product type
        dialog.setItemsWithSelection(list, if (type == G.PRODUCT_TYPE.GROUP.type) 0 else 1)

        dialog.show()
    }


    /**
     * GONE hides the header and also removes its space from the layout; a false flag shows it
     * again.
     */
    private fun updateHeaderVisibility(isEmpty: Boolean) {
        (viewDataBinding as SalesBrandDetailBinding).headerLayout.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun handleLoadState(networkState: NetworkState) {
        adapter.setLoadState(networkState)
        // Any status other than RUNNING, including FAILED, hides the loading indicator. RUNNING
        // shows it.
        if (networkState.status !== Status.RUNNING) {
            baseTool.hideLoading()
        } else {
            baseTool.setLoading(true, false)
        }
        // On failure the list is hidden and a toast is shown; any other state makes the list
        // visible again.
        if (networkState.status === Status.FAILED) {
            (viewDataBinding as SalesBrandDetailBinding).recyclerView.visibility = View.GONE
            IOToast.makeFromText(
                context, getString(R.string.error_load_failed)
            ).show()
        } else {
            (viewDataBinding as SalesBrandDetailBinding).recyclerView.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The argument keys are plain string literals, so whatever reads them must use the same
         * strings. A null workplaceId, category or brand is stored as a null entry. DatePeriod,
         * SalesCategoryData and BrandData must be Serializable to be passed to putSerializable.
         */
        fun newInstance(date: String, datePeriod: DatePeriod, workplaceId: String?, salesCategoryData: SalesCategoryData?,
                        brandData: BrandData?): QuaveTraBrandDetailDialogFragment {
            val fragment = QuaveTraBrandDetailDialogFragment()
            val args = Bundle()
            args.putString("EXTRA_KEY_DATE", date)
            args.putSerializable("EXTRA_KEY_DATE_PERIOD", datePeriod)
            args.putString("EXTRA_KEY_WORKPLACE_ID", workplaceId)
            args.putSerializable("EXTRA_KEY_CATEGORY", salesCategoryData)
            args.putSerializable("EXTRA_KEY_BRAND", brandData)
            fragment.arguments = args
            return fragment
        }
    }
}
