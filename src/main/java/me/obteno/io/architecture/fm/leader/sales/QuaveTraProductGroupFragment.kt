/*
 * Shows a paged product list for one product group, with a summary, a filter bar, sorting and a
 * collect date picker, and sends product or group taps to other screens through a
 * NavigationListener. onCreate moves the group, date, filter and workplace from the arguments into
 * the view model. setupLayout subscribes to the view model's events before it starts the loads.
 * Filter state lives in the QuaveTraProductGroupFilter singleton, which may be copied from the
 * category filter on entry, is pushed to the view model after each change and is destroyed in
 * onDestroy.
 */
package me.obteno.io.architecture.fm.leader.sales

import android.os.Bundle
import android.view.View
import app.binding.QuaveTraProductGroupBinding
import app.callbacks.NavigationListener
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.telnolor.adapter.ProductListAdapter
import app.input.ViewAnimUtils
import me.obteno.io.architecture.common.filter.FilterChipView
import app.resources2.StringIds
import app.text.AppUtils
import app.ui.dialog.SelectionDialog
import dagger.hilt.android.AndroidEntryPoint
import filter.ui.FilterFragment
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraCategoryFilter
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraProductGroupFilter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class QuaveTraProductGroupFragment : Hilt_QuaveTraProductGroupFragment<QuaveTraProductGroupBinding, QuaveTraProductGroupViewModel>(QuaveTraProductGroupViewModel::class.java), ResultListener {
    /**
     * Assigned only in setupAdapter and only when the binding has a view model; handleLoadState
     * reads it, so it must be set before the first load state arrives.
     */
    internal lateinit var adapter: ProductListAdapter
    /**
     * Set only by newInstance; while it is null, back and navigation requests do nothing.
     */
    private var navigator: NavigationListener? = null

    override fun getFragmentId(): Int = FragmentIds.FM_SALES_PRODUCT_GROUP

    companion object {

        /**
         * A null bundle leaves arguments unset, so onCreate skips all argument parsing.
         */
        fun newInstance(bundle: Bundle?, navigator: NavigationListener?): QuaveTraProductGroupFragment {
            val fragment = QuaveTraProductGroupFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            if (navigator != null) {
                fragment.navigator = navigator
            }
            return fragment
        }
    }

    /**
     * Only ProductData is handled; the product, current collect date string, this screen's filter
     * key and any workplace go to QuaveTraProductFragment.
     */
    override fun onResult(item: Any) {
        if (item !is ProductData) {
            return
        }

        val data = Bundle()
        data.putSerializable("EXTRA_KEY_PRODUCT", item)
        data.putString("EXTRA_KEY_COLLECT_DATE", viewModel.collectDateSource.value)
        data.putString("EXTRA_KEY_FILTER", "FM_SALES_PRODUCT_GROUP_FILTER")

        if (viewModel.workplace.value != null) {
            data.putSerializable("EXTRA_KEY_PLACE_DATA", viewModel.workplace.value)
        }
        navigator?.onNavigate(QuaveTraProductFragment::class.java, data)
    }

    /**
     * Always reports the back press as consumed, even when there is no navigator to go back.
     */
    override fun onBackPressed(): Boolean {
        navigator?.onBack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // Any non-null arguments must carry a product group: a missing entry gives null, and
            // the cast to a non-null type throws.
            val group = bundle.getSerializable("EXTRA_KEY_PRODUCT_GROUP") as ProductGroupData
            // Defaults to the server's current date in dot-weekday format, replaced by a passed
            // collect date; a key present with a null value throws at the forced non-null below.
            var date = DateTimeUtils.DOT_DATE_WEEKDAY.print(ServerTimeSync.getNow())

            if (bundle.containsKey("EXTRA_KEY_COLLECT_DATE")) {
                date = bundle.getString("EXTRA_KEY_COLLECT_DATE")
            }

            viewModel.setProductGroupAndDate(group, date!!)

            if (bundle.containsKey("EXTRA_KEY_FILTER")) {
                // Only the category filter key copies the category filter into this screen's
                // singleton; any other value keeps the singleton as it is, and its params are
                // pushed in both cases.
                when (bundle.getString("EXTRA_KEY_FILTER")) {
                    "FM_SALES_CATEGORY_FILTER" -> {
                        QuaveTraProductGroupFilter.getInstance().copy(QuaveTraCategoryFilter.getInstance())
                    }

                }
                val params = QuaveTraProductGroupFilter.getInstance().params
                viewModel.setFilterParams(params)
            }

            if (bundle.containsKey("EXTRA_KEY_PLACE_DATA")) {
                // Stored in the view model so later navigation can forward the same workplace.
                viewModel.workplace.setValue(bundle.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy)
            }
        }
    }

    override fun onDestroy() {
        // Clears the singleton filter state before the fragment itself is destroyed.
        QuaveTraProductGroupFilter.getInstance().destroy()
        super.onDestroy()
    }

    override fun setupLayout() {
        // Observers are registered before the loads below start, so the first load state and
        // visibility events reach the UI.
        viewModel.first.observe(this, EventObserver {status ->
            handleLoadState(status!!)
        })
        // 목록 표시 여부 변경
        viewModel.second.observe(this, EventObserver {entry ->
            toggleListVisibility(entry)
        })
        // 품목군 아이템 선택 처리
        viewModel.selectionEvents.observe(this, EventObserver { orderTypeData ->
            openProductGroupTrend(orderTypeData)
        })
        // 리프레쉬 처리 - 필터 초기화 후 데이터 리로드
        viewModel.refreshEvents.observe(this, EventObserver {
            onRefreshRequested()
        })

        // 뷰모델 호출
        viewModel.loadSaleCategorySummary()
        viewModel.loadPagedList()
        updateFilterUi()
    }

    private fun toggleListVisibility(visibleList: Boolean) {
        if (visibleList) {
            viewDataBinding.productList.visibility = View.VISIBLE
            viewDataBinding.emptyView.visibility = View.GONE
        } else {
            viewDataBinding.productList.visibility = View.GONE
            viewDataBinding.emptyView.visibility = View.VISIBLE
        }
    }

    // 필터바의 필터 태그 클릭시 호출되는 메소드
    fun onFilterTagClicked(v: View) {
        // The chip is removed first; when it was the last one, the whole bar is hidden.
        viewDataBinding.filterTagContainer.removeView(v)

        if (viewDataBinding.filterTagContainer.childCount == 0) {
            viewDataBinding.filterBar.visibility = View.GONE
        }

        // The tag is the filter summary id stored in updateFilterUi; that one filter type is
        // refreshed, then the new params and the toolbar marker follow.
        val type = v.tag as Int
        QuaveTraProductGroupFilter.getInstance().refresh(type)
        viewModel.updateFilterParams(QuaveTraProductGroupFilter.getInstance().params)
        viewDataBinding.toolbar.setCenterNewVisibility(QuaveTraProductGroupFilter.getInstance().isFiltered())
    }

    override fun setupToolbar() {
        var placeFilter = false
        val bundle = arguments
        // Read from the arguments, not the view model: a workplace with a WORKPLACE_ID hides the
        // filter button.
        if (bundle != null && bundle.containsKey("EXTRA_KEY_PLACE_DATA")) {
            val workplace = bundle.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
            placeFilter = workplace.WORKPLACE_ID != null
        }

        if (placeFilter) {
            viewDataBinding.toolbar.centerBtn.visibility = View.GONE
        }

        viewDataBinding.toolbar.centerBtn.setOnClickListener(View.OnClickListener { v -> showFilterDialog(v) })
        viewDataBinding.toolbar.setCenterBtnColorFilter(false)

        viewDataBinding.toolbar.rightBtn.setOnClickListener(View.OnClickListener { v -> showSortDialog(v) })
        viewDataBinding.toolbar.setBackClickListener { v -> onBackClicked(v) }
    }

    override fun setupNavigation() {
        viewModel.dateEvents.observe(this, EventObserver { selectedDate -> showDatePicker(selectedDate) })
    }

    override fun setupAdapter() {

        // Without a bound view model no adapter is made, and the top button, which expands the app
        // bar, is not wired.
        if (viewDataBinding.viewModel != null) {
            adapter = ProductListAdapter(this)
            viewDataBinding.productList.adapter = adapter
            viewDataBinding.productList.setTopButton(viewDataBinding.iconImage)
            viewDataBinding.productList.setTopButtonClickListener(View.OnClickListener {
                viewDataBinding.appBar.setExpanded(true, true)
            })
        }
    }

    private fun showFilterDialog(v: View) {
        val filterFragment = FilterFragment.newInstance(Bundle())
        filterFragment.setFilterGroup(QuaveTraProductGroupFilter.getInstance())
        // When the callback passes false, the bar is redrawn and the singleton's params go to the
        // view model; true does nothing here.
        filterFragment.setListener { changed ->
            if (!changed) {
                updateFilterUi()
                viewModel.updateFilterParams(QuaveTraProductGroupFilter.getInstance().params)
            }
        }
        AppUtils.showDialogIfAbsent(childFragmentManager, filterFragment)
    }

    private fun showSortDialog(v: View) {
        val options = ArrayList<SelectionDialog.ListItem>()
        val descType = G.ORDER_TYPE.DESC
        // Descending is index 0 and ascending is index 1, matching the preselection below.
        options.add(SelectionDialog.ListItem(descType.type, getString(R.string.sortDescending)))
        options.add(SelectionDialog.ListItem(G.ORDER_TYPE.ASC.type, getString(R.string.sortAscending)))

        val sortDialog = SelectionDialog(baseActivity) { option ->
            if (viewModel.orderTypeLive.value != option.key) {
                viewModel.setOrderType(option.key)
                viewModel.reload()
            }
        }

        // Any current value other than descending, including null, preselects ascending.
        sortDialog.setItemsWithSelection(options, if (viewModel.orderTypeLive.value != descType.type) 1 else 0)
        sortDialog.show()
    }

    private fun onBackClicked(v: View) {
        navigator?.onBack()
    }

    private fun handleLoadState(loadState: NetworkState) {
        // The adapter gets every state; the loading indicator shows only while RUNNING.
        adapter.setLoadState(loadState)

        if (loadState.status !== Status.RUNNING) {
            baseActivity.hideLoading()
        } else {
            baseActivity.showLoading()
        }

        if (loadState.status === Status.FAILED) {
            // On failure the list is hidden and a toast is shown; a later visibility event can
            // show it again.
            viewDataBinding.productList.visibility = View.GONE
            IOToast.makeFromText(context, getString(R.string.loadFailed)).show()
        }
    }

    private fun showDatePicker(selectedDate: DateTime) {
        DateRangePickerDialog(context, { startDate, endDate ->
            onDateSelected(startDate, endDate)
        }, false)
                .setInitialDate(selectedDate)
                .setMaxDateMillis(ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis)
                .show()
    }

    private fun onDateSelected(startDate: DateTime, endDate: DateTime) {
        // Only the start date becomes the collect date; the end date is dropped.
        viewModel.setCollectDate(startDate)
        viewModel.reload()
    }

    private fun openProductGroupTrend(orderTypeData: ProductGroupData) {
        // QuaveTraProductGroupTrendFragment 로 화면 전환
        val data = Bundle()
        // The tapped group takes the brand and category of the group shown here, or nulls when
        // none is selected, before it is sent to the trend screen.
        orderTypeData.BRAND_ID = viewModel.selectedProductGroup.value?.BRAND_ID
        orderTypeData.BRAND_NAME = viewModel.selectedProductGroup.value?.BRAND_NAME
        orderTypeData.CATEGORY_ID = viewModel.selectedProductGroup.value?.CATEGORY_ID
        orderTypeData.CATEGORY_NAME = viewModel.selectedProductGroup.value?.CATEGORY_NAME
        data.putSerializable("EXTRA_KEY_PRODUCT_GROUP", orderTypeData)
        data.putString("EXTRA_KEY_FILTER", "FM_SALES_PRODUCT_GROUP_FILTER")


        if (viewModel.workplace.value != null) {
            data.putSerializable("EXTRA_KEY_PLACE_DATA", viewModel.workplace.value)
        }
        navigator?.onNavigate(QuaveTraProductGroupTrendFragment::class.java, data)
    }

    private fun onRefreshRequested() {
        // Chips stay in the container, hidden with the bar until updateFilterUi rebuilds them.
        viewDataBinding.filterBar.visibility = View.GONE
        // Refreshes every filter type in the singleton, then pushes its params and updates the
        // toolbar marker.
        QuaveTraProductGroupFilter.getInstance().refresh()
        viewModel.updateFilterParams(QuaveTraProductGroupFilter.getInstance().params)
        viewDataBinding.toolbar.setCenterNewVisibility(QuaveTraProductGroupFilter.getInstance().isFiltered())
    }

    // 실제 필터바 채우는 코드
    private fun updateFilterUi() {
        val filters = QuaveTraProductGroupFilter.getInstance().filteredSummary

        // A null or empty summary hides the bar; otherwise it is shown if needed and the chips are
        // rebuilt from scratch.
        if (filters == null || filters.isEmpty()) {
            ViewAnimUtils.hide(viewDataBinding.filterBar)
        } else {
            if (viewDataBinding.filterBar.getVisibility() != View.VISIBLE) {
                ViewAnimUtils.show(viewDataBinding.filterBar)
            }

            viewDataBinding.filterTagContainer.removeAllViews()

            for (summary in filters) {
                val chipView = FilterChipView(baseActivity, summary.title)
                // The summary id rides on the chip so onFilterTagClicked knows which filter to
                // refresh.
                chipView.tag = summary.id
                chipView.setOnClickListener { view -> onFilterTagClicked(view) }
                viewDataBinding.filterTagContainer.addView(chipView)
            }
        }
        // Runs on both paths, so the toolbar marker always follows the singleton's filtered state.
        viewDataBinding.toolbar.setCenterNewVisibility(QuaveTraProductGroupFilter.getInstance().isFiltered())
    }

}
