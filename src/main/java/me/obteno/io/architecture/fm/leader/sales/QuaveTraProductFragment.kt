/*
 * Shows a sales summary for one product, using the product, a collect date, an optional filter
 * source and an optional workplace that arrive in the fragment arguments and are handed to
 * QuaveTraProductViewModel. After onCreate seeds the view model, setupLayout and setupNavigation
 * subscribe to its one-shot events: request status, date-picker requests, filter resets and
 * product taps that open QuaveTraProductTrendFragment. Filter state lives in the shared
 * QuaveTraProductFilter singleton. It is seeded in onCreate, edited through the FilterFragment
 * dialog and removable chips, sent to the view model as params after each change, and destroyed in
 * onDestroy. Back and forward navigation both go through the NavigationListener given to
 * newInstance.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.os.Bundle
import android.view.View
import app.input.ViewAnimUtils
import app.callbacks.NavigationListener
import app.callbacks.ResultListener
import me.obteno.io.architecture.common.filter.FilterChipView
import app.binding.QuaveTraProductBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import dagger.hilt.android.AndroidEntryPoint
import filter.ui.FilterFragment
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraCategoryFilter
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraProductFilter
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraProductGroupFilter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class QuaveTraProductFragment : Hilt_QuaveTraProductFragment<QuaveTraProductBinding, QuaveTraProductViewModel>(
    QuaveTraProductViewModel::class.java
), ResultListener {

    /**
     * Set only through newInstance; while it is null, back presses and product taps navigate
     * nowhere.
     */
    private var navigator: NavigationListener? = null
    override fun getFragmentId(): Int {
        return FragmentIds.FM_SALES_PRODUCT
    }

    override fun onResult(result: Any) {}
    /**
     * Returns true even without a navigator, so the back press is reported as handled in every
     * case.
     */
    override fun onBackPressed(): Boolean {
        if (navigator != null) navigator!!.onBack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            val selectedProduct =
                args.getSerializable("EXTRA_KEY_PRODUCT") as ProductData
            // Defaults to the server's current time printed with DOT_DATE_WEEKDAY, and is replaced
            // by the EXTRA_KEY_COLLECT_DATE string when the arguments hold that key.
            var selectedDate: String? = DateTimeUtils.DOT_DATE_WEEKDAY.print(ServerTimeSync.getNow())
            if (args.containsKey("EXTRA_KEY_COLLECT_DATE")) {
                selectedDate = args.getString("EXTRA_KEY_COLLECT_DATE")
            }
            (viewModel as QuaveTraProductViewModel).setSelection(
                selectedProduct,
                selectedDate!!
            )
            // Params reach the view model here only when a filter source was passed. Without
            // EXTRA_KEY_FILTER the singleton is left unread at this point.
            if (args.containsKey("EXTRA_KEY_FILTER")) {
                val filter = args.getString("EXTRA_KEY_FILTER")
                // The chosen filter's state is copied into the shared QuaveTraProductFilter
                // singleton, so the params below reflect the screen this one was opened from; any
                // other value leaves the singleton as it is.
                when (filter) {
                    "FM_SALES_CATEGORY_FILTER" -> QuaveTraProductFilter.getInstance()
                        .copy(QuaveTraCategoryFilter.getInstance())
                    "FM_SALES_PRODUCT_GROUP_FILTER" -> QuaveTraProductFilter.getInstance()
                        .copy(QuaveTraProductGroupFilter.getInstance())
                }
                (viewModel as QuaveTraProductViewModel).setParams(QuaveTraProductFilter.getInstance().params)
            }
            // Kept in the view model so that openProductTrend can forward the same workplace to
            // the next screen.
            if (args.containsKey("EXTRA_KEY_PLACE_DATA")) {
                val workplaceData =
                    args.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
                (viewModel as QuaveTraProductViewModel).workplaceData.value = workplaceData
            }
        }
    }

    /**
     * Destroys the shared filter singleton along with this fragment, pairing with the copy made
     * into it in onCreate.
     */
    override fun onDestroy() {
        QuaveTraProductFilter.getInstance().destroy()
        super.onDestroy()
    }

    override fun setupAdapter() {
    }

    /**
     * Wires every view-model observer first, then starts the summary load. It then draws the
     * filter chips from whatever state onCreate left in the singleton.
     */
    override fun setupLayout() {
        (viewModel as QuaveTraProductViewModel).first
            .observe(this, EventObserver { result: NetworkState -> onStatusChanged(result) })
        (viewModel as QuaveTraProductViewModel).second
            .observe(this, EventObserver { result: Boolean -> ignoreToggle(result) })
        (viewModel as QuaveTraProductViewModel).refreshTriggerLive
            .observe(this, EventObserver { result: Unit -> onFilterReset(result) })
        (viewModel as QuaveTraProductViewModel).productEventLive
            .observe(this, EventObserver { result: ProductData -> openProductTrend(result) })
        (viewModel as QuaveTraProductViewModel).loadSalesProductSummary()
        updateFilterUi()
    }

    /**
     * Each selectedDateLive event opens the picker, starting at the emitted date.
     */
    override fun setupNavigation() {
        (viewModel as QuaveTraProductViewModel).selectedDateLive.observe(this,
            EventObserver { result: DateTime -> showDatePicker(result) })
    }

    private fun onStatusChanged(result: NetworkState) {
        // Progress indicator follows the request state
        if (result.status != Status.RUNNING) baseActivity.hideLoading() else baseActivity.showLoading()
        // A failed request both hides the progress indicator (its status is not RUNNING) and shows
        // a toast.
        if (result.status == Status.FAILED) {
            IOToast.makeFromText(context, getString(R.string.REQUEST_FAILED)).show()
        }
    }

    private fun ignoreToggle(result: Boolean) {
    }

    /**
     * Clears every filter criterion through refresh(), hides the chip area, reloads with the
     * cleared params and updates the toolbar badge to match isFiltered().
     */
    private fun onFilterReset(result: Unit) {
        (viewDataBinding as QuaveTraProductBinding).detailContainer.visibility = View.GONE
        QuaveTraProductFilter.getInstance().refresh()
        (viewModel as QuaveTraProductViewModel).setParamsAndRefresh(QuaveTraProductFilter.getInstance().params)
        (viewDataBinding as QuaveTraProductBinding).toolbar.setRightNewVisibility(QuaveTraProductFilter.getInstance().isFiltered())
    }

    private fun openProductTrend(result: ProductData) {
        val args = Bundle()
        // The tapped product takes its brand and category from this screen's selected product. If
        // selectedProductLive holds null, these four fields become null.
        result.BRAND_ID = (viewModel as QuaveTraProductViewModel).selectedProductLive.value?.BRAND_ID
        result.BRAND_NAME = (viewModel as QuaveTraProductViewModel).selectedProductLive.value?.BRAND_NAME
        result.CATEGORY_ID = (viewModel as QuaveTraProductViewModel).selectedProductLive.value?.CATEGORY_ID
        result.CATEGORY_NAME = (viewModel as QuaveTraProductViewModel).selectedProductLive.value?.CATEGORY_NAME
        args.putSerializable("EXTRA_KEY_PRODUCT", result)
        // Tells the trend screen which filter source it came from, in the same way onCreate here
        // reacts to EXTRA_KEY_FILTER.
        args.putString("EXTRA_KEY_FILTER", "FM_SALES_PRODUCT_FILTER")
        // The workplace is forwarded only when one is set, so the next screen's containsKey check
        // tells the two cases apart.
        if ((viewModel as QuaveTraProductViewModel).workplaceData.value != null) {
            args.putSerializable(
                "EXTRA_KEY_PLACE_DATA",
                (viewModel as QuaveTraProductViewModel).workplaceData.value
            )
        }
        if (navigator != null) navigator!!.onNavigate(QuaveTraProductTrendFragment::class.java, args)
    }

    private fun showDatePicker(result: DateTime) {
        val picker = DateRangePickerDialog(context,
            { from: DateTime?, to: DateTime? -> onDatePicked(from, to) },
            false)
        // Capping the maximum at the server's current time keeps future dates from being picked.
        picker.setInitialDate(result)
            .setMaxDateMillis(ServerTimeSync.getNow().millis)
            .show()
    }

    /**
     * The picked start date becomes the view model's date, and the data is then reloaded.
     */
    private fun onDatePicked(fromDate: DateTime?, toDate: DateTime?) {
        (viewModel as QuaveTraProductViewModel).setDate(fromDate!!)
        (viewModel as QuaveTraProductViewModel).refresh()
    }

    override fun setupToolbar() {
        val args = arguments
        if (args != null) {
            // A workplace argument that carries a WORKPLACE_ID hides the filter button. The click
            // listener below is attached either way.
            if (args.containsKey("EXTRA_KEY_PLACE_DATA")) {
                val area = (args.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy)
                if (area.WORKPLACE_ID != null) (viewDataBinding as QuaveTraProductBinding).toolbar.rightBtn.visibility =
                    View.GONE
            }
        }
        (viewDataBinding as QuaveTraProductBinding).toolbar.rightBtn.setOnClickListener { view: View? -> showFilterDialog(view) }
        (viewDataBinding as QuaveTraProductBinding).toolbar.setRightBtnColorFilter(false)
        (viewDataBinding as QuaveTraProductBinding).toolbar.setLeftClickListener { view: View? -> onNavigateUp(view) }
    }

    /**
     * Opens the filter dialog with the shared singleton as its filter group, through
     * AppUtils.showDialogIfAbsent on the child fragment manager.
     */
    private fun showFilterDialog(target: View?) {
        val frag = FilterFragment.newInstance(Bundle())
        frag.setFilterGroup(QuaveTraProductFilter.getInstance())
        frag.setListener { isApplied: Boolean -> onFilterDialogResult(isApplied) }
        AppUtils.showDialogIfAbsent(childFragmentManager, frag)
    }

    private fun onFilterDialogResult(isApplied: Boolean) {
        if (!isApplied) {
            updateFilterUi()
            (viewModel as QuaveTraProductViewModel).setParamsAndRefresh(QuaveTraProductFilter.getInstance().params)
        }
    }

    private fun onNavigateUp(view: View?) {
        if (navigator != null) navigator!!.onBack()
    }

    /**
     * Rebuilds the chip row from filteredSummary. A null or empty list hides the container.
     * Otherwise the container is shown, animating only when it is not already visible, and all
     * chips are recreated. Example: summaries with ids 3 and 7 give two chips tagged 3 and 7, so
     * removeFilterChip can clear just that criterion.
     */
    private fun updateFilterUi() {
        val priceLabels = QuaveTraProductFilter.getInstance().filteredSummary
        if (priceLabels == null || priceLabels.isEmpty()) {
            ViewAnimUtils.hide((viewDataBinding as QuaveTraProductBinding).detailContainer)
        } else {
            if ((viewDataBinding as QuaveTraProductBinding).detailContainer.visibility != View.VISIBLE) {
                ViewAnimUtils.show((viewDataBinding as QuaveTraProductBinding).detailContainer)
            }
            (viewDataBinding as QuaveTraProductBinding).priceContainer.removeAllViews()
            for (summary in priceLabels) {
                val chip = FilterChipView(baseActivity, summary!!.title)
                chip.tag = summary.id
                chip.setOnClickListener { view: View -> removeFilterChip(view) }
                (viewDataBinding as QuaveTraProductBinding).priceContainer.addView(chip)
            }
        }
        // The toolbar badge follows isFiltered whether or not any chips were drawn.
        val isFiltered = QuaveTraProductFilter.getInstance().isFiltered
        (viewDataBinding as QuaveTraProductBinding).toolbar.setRightNewVisibility(isFiltered)
    }

    /**
     * Removes one chip: the view goes first, and removing the last chip hides the container. The
     * chip's tag, the summary id set in updateFilterUi, then tells refresh which criterion to
     * clear before the data reloads.
     */
    private fun removeFilterChip(v: View) {
        (viewDataBinding as QuaveTraProductBinding).priceContainer.removeView(v)
        if ((viewDataBinding as QuaveTraProductBinding).priceContainer.childCount == 0) {
            (viewDataBinding as QuaveTraProductBinding).detailContainer.visibility = View.GONE
        }
        // Relies on every chip having been tagged with an Int id in updateFilterUi.
        val id = v.tag as Int
        QuaveTraProductFilter.getInstance().refresh(id)
        (viewModel as QuaveTraProductViewModel).setParamsAndRefresh(QuaveTraProductFilter.getInstance().params)
        (viewDataBinding as QuaveTraProductBinding).toolbar.setRightNewVisibility(QuaveTraProductFilter.getInstance().isFiltered)
    }

    companion object {
        /**
         * Arguments and navigator are attached only when non-null. A null navigator leaves the
         * fragment unable to navigate.
         */
        fun newInstance(args: Bundle?, navigator: NavigationListener?): QuaveTraProductFragment {
            val instance = QuaveTraProductFragment()
            if (args != null) instance.arguments = args
            if (navigator != null) instance.navigator = navigator
            return instance
        }
    }
}
