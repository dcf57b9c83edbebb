/*
 * Shows one sales category's figures as a paged product list and lets the user change category,
 * brand, product type, sort order, collect date and filters. onCreate copies the arguments into
 * the view model and starts loading the brand and category lists. setupLayout then turns
 * view-model events into loading states, pickers and page changes. Filter state lives in the
 * shared QuaveTraCategoryFilter singleton: after every change the fragment copies its params into
 * the view model, and onDestroy releases it. Items sent back through onResult, and category
 * events, become Bundles that carry the current brand, category and workplace to a detail page.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import app.telnolor.adapter.ProductListAdapter
import android.os.Bundle
import android.view.View
import app.input.ViewAnimUtils
import binding.FmSalesCategoryBinding
import app.callbacks.NavigationListener
import app.callbacks.ResultListener
import me.obteno.io.architecture.common.filter.FilterChipView
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.ui.dialog.SelectionDialog
import app.ui.dialog.SelectionDialog.ListItem
import app.text.AppUtils
import filter.ui.FilterFragment
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraCategoryFilter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ORDER_TYPE
import me.obteno.io.data.G.PRODUCT_TYPE
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Extends the Hilt-generated base, which supplies the binding and a QuaveTraCategoryViewModel. It
 * also implements ResultListener, because the list adapter is built with this fragment and its
 * chosen rows arrive in onResult.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class QuaveTraCategoryFragment : Hilt_QuaveTraCategoryFragment<FmSalesCategoryBinding, QuaveTraCategoryViewModel>(
    QuaveTraCategoryViewModel::class.java
), ResultListener {

    /**
     * Only newInstance sets this field. Every back and open action goes through ?., so while it is
     * null those actions do nothing.
     */
    private var navigator: NavigationListener? = null

    override fun getFragmentId(): Int {
        return FragmentIds.FM_SALES_CATEGORY
    }


    /**
     * Assigned only in setupAdapter, and only when the binding holds a view model. onStatusChanged
     * reads it, so setupAdapter must run before the first network-state event.
     */
    lateinit var adapter: ProductListAdapter

    /**
     * The category and brand arguments are required: the casts throw if either is missing or of
     * another type. The workplace and collect date are optional. setSelection runs before both
     * load calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val category = bundle.getSerializable("EXTRA_KEY_SALES_CATEGORY") as SalesCategoryData
            // Defaults to today unless a collect date was passed in; in the dotted display form
            // the leader page passes and the view model reads (DOT_DATE_WEEKDAY)
            var collectDate: String? = DateTimeUtils.DOT_DATE_WEEKDAY.print(ServerTimeSync.getNow())
            // A date passed by the caller replaces the default. If the stored value is null, the
            // !! in the setSelection call throws.
            if (bundle.containsKey("EXTRA_KEY_COLLECT_DATE")) {
                collectDate = bundle.getString("EXTRA_KEY_COLLECT_DATE")
            }
            if (bundle.containsKey("EXTRA_KEY_PLACE_DATA")) {
                val legacy = bundle.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
                // Kept in the view model so that openTrendPage and onResult can forward the same
                // workplace to the next page.
                viewModel.workplaceLive.value = legacy
            }
            val brand = bundle.getSerializable("EXTRA_KEY_BRAND") as BrandData
            viewModel.setSelection(collectDate!!, category, brand)
            viewModel.loadBrandList()
            viewModel.loadCategoryList()
        }
    }

    /**
     * The list's top button expands the app bar instead of leaving it collapsed.
     */
    override fun setupAdapter() {
        if (viewDataBinding.viewModel != null) {
            adapter = ProductListAdapter(this)
            viewDataBinding.categoryList.setAdapter(adapter)
            viewDataBinding.categoryList.setTopButton(viewDataBinding.iconView)
            viewDataBinding.categoryList.setTopButtonClickListener(View.OnClickListener { expandAppBar() })
        }
    }

    override fun setupToolbar() {
        val bundle = arguments
        if (bundle != null) {
            // The title is whatever categoryLive holds at this point. It changes later only
            // through onCategorySelected.
            viewDataBinding.toolbar.setTitle(viewModel.categoryLive.value?.CATEGORY_NAME)
            if (bundle.containsKey("EXTRA_KEY_PLACE_DATA")) {
                val legacy = bundle.getSerializable(
                    "EXTRA_KEY_PLACE_DATA"
                ) as WorkplaceLegacy
                // If a workplace with an id was passed, the centre button that opens the filter
                // dialog is hidden. Without one, the button stays and filters can be used.
                if (legacy.WORKPLACE_ID != null) {
                    viewDataBinding.toolbar.centerBtn.visibility = View.GONE
                }
            }
        }

        viewDataBinding.toolbar.setTitleDrawableEnd(R.drawable.ic_dropdown)
        viewDataBinding.toolbar.setTitleClickListener { showCategoryPicker() }
        viewDataBinding.toolbar.centerBtn.setOnClickListener { showFilterDialog() }
        viewDataBinding.toolbar.setCenterBtnColorFilter(false)
        viewDataBinding.toolbar.rightBtn.setOnClickListener { showOrderPicker() }
        viewDataBinding.toolbar.setBackClickListener { onBackClick() }
    }

    override fun setupNavigation() {
        // Each DateTime event opens the date picker, starting on that date.
        viewModel.collectDateView.observe(
            this,
            EventObserver { dateTime: DateTime -> this.showDatePicker(dateTime) }
        )
    }

    override fun setupLayout() {
        // The first stream carries network states for the adapter and the activity spinner. The
        // second switches between the list and the other layout.
        viewModel.first.observe(
            this,
            EventObserver { networkState: NetworkState -> this.onStatusChanged(networkState) }
        )
        viewModel.second.observe(
            this,
            EventObserver { aBoolean: Boolean -> this.showLoading(aBoolean) }
        )
        viewModel.listLive.observe(
            this,
            EventObserver { brandList: List<Any> -> @Suppress("UNCHECKED_CAST") this.showBrandPicker(brandList as List<BrandData>) }
        )
        // Despite its name, getListItems opens the product-type picker.
        viewModel.pagedListLive.observe(
            this,
            EventObserver { aVoid: Unit -> this.getListItems() }
        )
        viewModel.dialogLive.observe(
            this,
            EventObserver { aVoid: Unit -> this.onFilterChanged(aVoid) }
        )
        viewModel.categorySelectLive.observe(this, EventObserver { it: SalesCategoryData -> this.openTrendPage(it) })
        // Runs after the observers are set, so chips for filters already held by the singleton
        // show as soon as the layout is ready.
        updateFilterUi()
    }

    override fun onDestroy() {
        // Releases the shared filter singleton before super.onDestroy runs.
        QuaveTraCategoryFilter.getInstance().destroy()
        super.onDestroy()
    }

    /**
     * The SalesCategoryData from the event is changed in place: its brand and category fields are
     * overwritten with the current selection before it is put in the Bundle. Unlike onResult, no
     * collect date is passed.
     */
    private fun openTrendPage(salesCategoryData: SalesCategoryData) {
        val bundle = Bundle()
        salesCategoryData.BRAND_ID = viewModel.brandLive.value?.BRAND_ID
        salesCategoryData.BRAND_NAME = viewModel.brandLive.value?.BRAND_NAME
        salesCategoryData.CATEGORY_ID = viewModel.categoryLive.value?.CATEGORY_ID
        salesCategoryData.CATEGORY_NAME = viewModel.categoryLive.value?.CATEGORY_NAME
        bundle.putSerializable(
            "EXTRA_KEY_SALES_CATEGORY",
            salesCategoryData
        )
        bundle.putString("EXTRA_KEY_FILTER", "FM_SALES_CATEGORY_FILTER")
        if (viewModel.workplaceLive.value != null) {
            bundle.putSerializable(
                "EXTRA_KEY_PLACE_DATA",
                viewModel.workplaceLive.value
            )
        }
        navigator?.onNavigate(QuaveTraCategoryTrendFragment::class.java, bundle)
    }

    /**
     * ProductData opens the product page under EXTRA_KEY_PRODUCT, and ProductGroupData opens the
     * group page under EXTRA_KEY_PRODUCT_GROUP. Any other item is ignored. In both branches the
     * item itself is changed to carry the current brand and category.
     */
    override fun onResult(item: Any) {
        if (item is ProductData) {
            val bundle = Bundle()
            item.BRAND_ID = viewModel.brandLive.value?.BRAND_ID
            item.BRAND_NAME = viewModel.brandLive.value?.BRAND_NAME
            item.CATEGORY_ID = viewModel.categoryLive.value?.CATEGORY_ID
            item.CATEGORY_NAME = viewModel.categoryLive.value?.CATEGORY_NAME
            bundle.putSerializable("EXTRA_KEY_PRODUCT", item)
            bundle.putString("EXTRA_KEY_COLLECT_DATE", viewModel.collectDateLive.value)
            bundle.putString("EXTRA_KEY_FILTER", "FM_SALES_CATEGORY_FILTER")
            if (viewModel.workplaceLive.value != null) {
                bundle.putSerializable(
                    "EXTRA_KEY_PLACE_DATA",
                    viewModel.workplaceLive.value
                )
            }
            navigator?.onNavigate(QuaveTraProductFragment::class.java, bundle)
        }else if (item is ProductGroupData) {
            val bundle = Bundle()
            item.BRAND_ID = viewModel.brandLive.value?.BRAND_ID
            item.BRAND_NAME = viewModel.brandLive.value?.BRAND_NAME
            item.CATEGORY_ID = viewModel.categoryLive.value?.CATEGORY_ID
            item.CATEGORY_NAME = viewModel.categoryLive.value?.CATEGORY_NAME
            bundle.putSerializable("EXTRA_KEY_PRODUCT_GROUP", item)
            bundle.putString("EXTRA_KEY_COLLECT_DATE", viewModel.collectDateLive.value)
            bundle.putString("EXTRA_KEY_FILTER", "FM_SALES_CATEGORY_FILTER")
            if (viewModel.workplaceLive.value != null) {
                bundle.putSerializable(
                    "EXTRA_KEY_PLACE_DATA",
                    viewModel.workplaceLive.value
                )
            }

            navigator?.onNavigate(QuaveTraProductGroupFragment::class.java, bundle)
        }
    }

    /**
     * Rebuilds every chip from filteredSummary. The footer is cleared first, so repeated calls
     * never duplicate chips. A null or empty summary hides the bar instead. The toolbar marker
     * follows isFiltered on its own terms, not the chip count.
     */
    private fun updateFilterUi() {
        val filtered = QuaveTraCategoryFilter.getInstance().filteredSummary
        if (filtered != null && filtered.isNotEmpty()) {
            // Animates the bar in only when it is not already visible, so a rebuild does not
            // replay the animation.
            if (viewDataBinding.filterLayout.visibility != View.VISIBLE) {
                ViewAnimUtils.show(viewDataBinding.filterLayout)
            }

            viewDataBinding.footerLayout.removeAllViews()
            for (pair in filtered) {
                val filterChipLayout = FilterChipView(baseActivity, pair.title)
                // The chip's tag holds the key used to clear this filter entry
                filterChipLayout.tag = pair.id
                filterChipLayout.setOnClickListener { view: View -> this.removeFilterTag(view) }
                viewDataBinding.footerLayout.addView(filterChipLayout)
            }
        } else {
            ViewAnimUtils.hide(viewDataBinding.filterLayout)
        }

        viewDataBinding.toolbar.setCenterNewVisibility(QuaveTraCategoryFilter.getInstance().isFiltered)
    }

    /**
     * Removes one chip. When the last chip goes, the bar is hidden at once, without the hide
     * animation.
     */
    private fun removeFilterTag(view: View) {
        viewDataBinding.footerLayout.removeView(view)
        if (viewDataBinding.footerLayout.childCount == 0) {
            viewDataBinding.filterLayout.visibility = View.GONE
        }

        // The cast holds because updateFilterUi stored pair.id as the tag. refresh(tag) drops that
        // entry from the singleton.
        val tag = view.tag as Int
        QuaveTraCategoryFilter.getInstance().refresh(tag)
        // Passes a new HashMap copy, so later changes to the singleton's params do not reach the
        // map the view model holds.
        viewModel.setFilterParams(HashMap<String, Any>(QuaveTraCategoryFilter.getInstance().params))
        viewDataBinding.toolbar.setCenterNewVisibility(QuaveTraCategoryFilter.getInstance().isFiltered)
    }

    /**
     * Always consumes the back press, even when no navigator is set.
     */
    override fun onBackPressed(): Boolean {
        navigator?.onBack()
        return true
    }

    private fun expandAppBar() {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    /**
     * true shows categoryList and hides listLayout, and false does the reverse. For example, an
     * event of true makes the product list visible.
     */
    private fun showLoading(isReload: Boolean) {
        if (isReload) {
            viewDataBinding.categoryList.visibility = View.VISIBLE
            viewDataBinding.listLayout.visibility = View.GONE
        } else {
            viewDataBinding.categoryList.visibility = View.GONE
            viewDataBinding.listLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter gets every state. The activity spinner shows only while the status is RUNNING.
     * FAILED also hides the list and shows the load-failed toast.
     */
    private fun onStatusChanged(it: NetworkState) {
        adapter.setLoadState(it)
        if (it.status != Status.RUNNING) {
            baseActivity.hideLoading()
        } else {
            baseActivity.showLoading()
        }

        if (it.status == Status.FAILED) {
            viewDataBinding.categoryList.visibility = View.GONE
            IOToast.makeFromText(context, getString(R.string.load_failed)).show()
        }
    }

    /**
     * Does nothing until the view model's category list exists.
     */
    private fun showCategoryPicker() {
        val categoryDataList = viewModel.itemList
        if (categoryDataList == null) {
            return
        }

        val itemList: MutableList<ListItem?> = ArrayList()
        for (data in categoryDataList) {
            itemList.add(ListItem(data.CATEGORY_ID, data.CATEGORY_NAME))
        }

        val dialog = SelectionDialog(baseActivity) { item: ListItem? ->
            this.onCategorySelected(
                itemList,
                categoryDataList,
                item
            )
        }
        // Preselects the current category. For example, with ids [3, 7, 9] and current id 7, the
        // loop stops at index 1. If the current id is missing, the first row is preselected.
        var selection = 0
        var index = 0
        for (data in categoryDataList) {
            if (data.CATEGORY_ID == viewModel.categoryLive.value?.CATEGORY_ID) {
                selection = index
                break
            }

            ++index
        }

        dialog.setItemsWithSelection(itemList, selection)
        dialog.show()
    }

    private fun onCategorySelected(
        itemList: List<ListItem?>,
        categoryDataList: List<SalesCategoryData>,
        item: ListItem?
    ) {
        // Relies on the dialog returning one of the same ListItem objects, because indexOf
        // compares them by equality.
        val position = itemList.indexOf(item)
        // The view model is called only when the id differs. The title is updated in either case.
        if (viewModel.categoryLive.value?.CATEGORY_ID != categoryDataList[position].CATEGORY_ID) {
            viewModel.selectCategory(categoryDataList[position])
        }

        viewDataBinding.toolbar.setTitle(item!!.plainText)
    }

    private fun showBrandPicker(brandDataList: List<BrandData>) {
        val itemList: MutableList<ListItem?> = ArrayList()
        for (data in brandDataList) {
            itemList.add(ListItem(data.BRAND_ID, data.BRAND_NAME))
        }

        val dialog = SelectionDialog(baseActivity) { item: ListItem? ->
            this.onBrandSelected(
                itemList,
                brandDataList,
                item
            )
        }
        var selection = 0
        var index = 0
        // Preselects the current brand by BRAND_ID, falling back to index 0 when it is not in the
        // list.
        for (data in brandDataList) {
            if (data.BRAND_ID == viewModel.brandLive.value?.BRAND_ID) {
                selection = index
                break
            }
            ++index
        }

        dialog.setItemsWithSelection(itemList, selection)
        dialog.show()
    }

    private fun onBrandSelected(
        itemList: List<ListItem?>,
        brandDataList: List<BrandData>,
        item: ListItem?
    ) {
        val position = itemList.indexOf(item)
        // Compares whole BrandData objects rather than ids. A brand counted as different is
        // selected and the list reloads.
        if (viewModel.brandLive.value != brandDataList[position]) {
            viewModel.selectBrand(brandDataList[position])
            viewModel.refresh()
        }
    }

    private fun getListItems() {
        val itemList: MutableList<ListItem?> = ArrayList()
        itemList.add(ListItem(PRODUCT_TYPE.GROUP.type, getString(R.string.product_type_group)))
        itemList.add(ListItem(PRODUCT_TYPE.PRODUCT.type, getString(R.string.product_type_product)))
        val dialog = SelectionDialog(baseActivity) { listItem: ListItem? ->
            this.onProductTypeSelected(
                listItem
            )
        }
        // Group is row 0 and product is row 1. Any type other than GROUP preselects the product
        // row.
        val selection = if (viewModel.productTypeLive.value == PRODUCT_TYPE.GROUP.type) 0 else 1
        dialog.setItemsWithSelection(itemList, selection)
        dialog.show()
    }

    private fun onProductTypeSelected(item: ListItem?) {
        // Choosing the type already active causes no reload.
        if (viewModel.productTypeLive.value != item!!.key) {
            viewModel.setProductType(item.key)
            viewModel.refresh()
        }
    }


    /**
     * Hides the filter bar and calls refresh() on the singleton with no key. It then pushes a copy
     * of the resulting params and updates the toolbar marker.
     */
    private fun onFilterChanged(aVoid: Unit) {
        viewDataBinding.filterLayout.visibility = View.GONE
        QuaveTraCategoryFilter.getInstance().refresh()
        viewModel.setFilterParams(HashMap<String, Any>(QuaveTraCategoryFilter.getInstance().params))
        viewDataBinding.toolbar.setCenterNewVisibility(QuaveTraCategoryFilter.getInstance().isFiltered)
    }

    private fun showDatePicker(dateTime: DateTime) {
        DateRangePickerDialog(
            this.context,
            { firstDate: DateTime?, secondDate: DateTime? -> onDateSet(firstDate, secondDate) },
            false
        )
            .setInitialDate(dateTime)
            .setMaxDateMillis(ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis)
            .show()
    }

    /**
     * Only the first date is used, and !! throws if the picker returns null for it. The list
     * reloads afterwards.
     */
    private fun onDateSet(firstDate: DateTime?, secondDate: DateTime?) {
        viewModel.setCollectDateTime(firstDate!!)
        viewModel.refresh()
    }

    private fun showOrderPicker() {
        val itemList: MutableList<ListItem?> = ArrayList()
        // Descending is row 0 and ascending is row 1. Any order type other than DESC preselects
        // the ascending row.
        itemList.add(ListItem(ORDER_TYPE.DESC.type, getString(R.string.order_desc)))
        itemList.add(ListItem(ORDER_TYPE.ASC.type, getString(R.string.order_asc)))
        val dialog = SelectionDialog(baseActivity) { listItem: ListItem? ->
            this.onOrderSelected(
                listItem
            )
        }
        val selection =
            if (viewModel.orderTypeLive.value == ORDER_TYPE.DESC.type) 0 else 1
        dialog.setItemsWithSelection(itemList, selection)
        dialog.show()
    }

    private fun onOrderSelected(item: ListItem?) {
        // Choosing the order already active causes no reload.
        if (viewModel.orderTypeLive.value != item!!.key) {
            viewModel.setOrderType(item.key)
            viewModel.refresh()
        }
    }

    private fun onBackClick() {
        navigator?.onBack()
    }

    private fun showFilterDialog() {
        val filterFragment = FilterFragment.newInstance(Bundle())
        // The dialog edits the same singleton this fragment reads, so its choices are visible here
        // without being passed back.
        filterFragment.setFilterGroup(QuaveTraCategoryFilter.getInstance())
        filterFragment.setListener { canceled: Boolean -> this.onFilterDialogResult(canceled) }
        AppUtils.showDialogIfAbsent(childFragmentManager, filterFragment)
    }

    /**
     * The listener's flag means canceled. Only a confirmed dialog rebuilds the chips and pushes a
     * copy of the params to the view model.
     */
    private fun onFilterDialogResult(boo: Boolean) {
        if (!boo) {
            updateFilterUi()
            viewModel.setFilterParams(HashMap<String, Any>(QuaveTraCategoryFilter.getInstance().params))
        }
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, and onCreate then skips all selection and loading.
         * A null navigator leaves the field null.
         */
        fun newInstance(bundle: Bundle?, navigator: NavigationListener?): QuaveTraCategoryFragment {
            val myFragment = QuaveTraCategoryFragment()
            if (bundle != null) {
                myFragment.arguments = bundle
            }

            if (navigator != null) {
                myFragment.navigator = navigator
            }

            return myFragment
        }
    }


}
