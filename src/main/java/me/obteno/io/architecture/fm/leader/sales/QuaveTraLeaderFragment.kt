/*
 * Shows per-category sales for one brand on one day and lets the user change the brand or date or
 * open a category. onCreate passes the brand and workplace from the arguments to
 * QuaveTraLeaderViewModel, sets the date to the server's current time and requests the brand list.
 * Observers send load-state events to the adapter and list visibility, brand-list events to a
 * selection dialog and date events to a range picker. A new brand or date is written back to the
 * view model and then reload is called. A tapped category is bundled with the brand, date text and
 * place and passed to the navigator.
 */
package me.obteno.io.architecture.fm.leader.sales

import app.binding.SalesLeaderBinding

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import app.telnolor.adapter.SalesCategoryListAdapter
import android.os.Bundle
import android.view.View
import app.callbacks.NavigationListener
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.ServerTimeSync
import app.ui.dialog.SelectionDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class QuaveTraLeaderFragment : Hilt_QuaveTraLeaderFragment<SalesLeaderBinding, QuaveTraLeaderViewModel>(QuaveTraLeaderViewModel::class.java), ResultListener {

  private lateinit var adapter: SalesCategoryListAdapter

  /**
   * Only newInstance sets this. A fragment built any other way keeps null here, and onResult then
   * navigates nowhere.
   */
  private var navigator: NavigationListener? = null

  companion object {
    /**
     * Both arguments are optional. A null bundle leaves arguments unset, so onCreate skips
     * initialize and the view model later falls back to the first loaded brand.
     */
    fun newInstance(bundle: Bundle?, navigationListener: NavigationListener?): QuaveTraLeaderFragment {
      val fragment = QuaveTraLeaderFragment()
      if (bundle != null) {
        fragment.arguments = bundle
      }
      if (navigationListener != null) {
        fragment.navigator = navigationListener
      }
      return fragment
    }
  }

  override fun getFragmentId(): Int {
    return FragmentIds.FM_SALES_LEADER
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val findBundle: Bundle? = arguments
    if (findBundle != null) {
      var brand: BrandData? = null
      if (findBundle.containsKey("EXTRA_KEY_BRAND")) {
        brand = findBundle.getSerializable("EXTRA_KEY_BRAND") as BrandData
      }
      var workplaceV: WorkplaceLegacy? = null;
      if (findBundle.containsKey("EXTRA_KEY_PLACE_DATA")) {
        workplaceV = findBundle.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy;
      }
      viewModel.initialize(brand, workplaceV)
    }
    // The date must be set before the brand list is loaded, because a successful brand load goes
    // straight to loadList, which reads the date text.
    viewModel.setDate(ServerTimeSync.getNow());
    viewModel.loadBrandList();
  }

  override fun onBackPressed(): Boolean {
    baseActivity.finish()
    return true
  }

  /**
   * onLoadState writes to the adapter, so it depends on the binding already holding a view model
   * when this runs.
   */
  override fun setupAdapter() {
    if (viewDataBinding.viewModel != null) {
      adapter = SalesCategoryListAdapter(this)
      val listView = viewDataBinding.listView
      listView.setAdapter(adapter)
      viewDataBinding.listView.setTopButton(viewDataBinding.iconImage)
      viewDataBinding.listView.setTopButtonClickListener { onTopButtonClick(it) }
    }
  }

  /**
   * Expands the app bar with animation, so a collapsed header shows again when the top button is
   * tapped.
   */
  private fun onTopButtonClick(view: View) {
    viewDataBinding.appBar.setExpanded(true, true)
  }

  override fun setupLayout() {
    viewModel.first.observe(this, EventObserver<NetworkState> { onLoadState(it) })
    viewModel.brandListEvents.observe(this, EventObserver<List<BrandData>> { showBrandPicker(it) })
  }

  override fun setupNavigation() {
    viewModel.dateEvents.observe(this, EventObserver<DateTime> { showDatePicker(it) })
  }

  override fun setupToolbar() {
    viewDataBinding.toolBar.setOnBackClickListener { onToolbarBack(it) }
  }

  /**
   * A RUNNING state only updates the adapter and leaves visibility unchanged. Any other state
   * shows the list, and FAILED then hides it again and shows a toast.
   */
  private fun onLoadState(networkState: NetworkState) {
    adapter.setLoadState(networkState)
    if (networkState.status === Status.RUNNING) {
      return;
    }
    viewDataBinding.listView.setVisibility(View.VISIBLE);
    if (networkState.status === Status.FAILED) {
      viewDataBinding.listView.setVisibility(View.GONE);
      IOToast.makeFromText(context, getString(R.string.error_load_failed)).show();
    }
  }

  /**
   * The dialog items are built in the same order as the list, so a position in one matches the
   * other. If the current brand is not in the list, indexOf gives -1 as the preselection.
   */
  private fun showBrandPicker(list: List<BrandData>) {
    val customer: MutableList<SelectionDialog.ListItem> = arrayListOf<SelectionDialog.ListItem>()
    for (obj: BrandData in list) {
      customer.add(SelectionDialog.ListItem(obj.BRAND_ID, obj.BRAND_NAME))
    }
    val itemsDialog = SelectionDialog(baseActivity) { onBrandPicked(customer, list, it) }
    itemsDialog.setItemsWithSelection(customer, list.indexOf(viewModel.selectedBrandEvents.getValue()))
    itemsDialog.show()
  }

  /**
   * Finds the picked item's index and uses it to look up the brand in the parallel brand list.
   * Picking the brand that is already selected returns without reloading.
   */
  private fun onBrandPicked(list: MutableList<SelectionDialog.ListItem>, brandList: List<BrandData>, selectionOption: SelectionDialog.ListItem) {
    val find = list.indexOf(selectionOption)
    if (viewModel.selectedBrandEvents.getValue() == brandList[find]) {
      return
    }
    viewModel.selectBrand(brandList[find])
    viewModel.reload()
  }

  /**
   * Values that are not SalesCategoryData are ignored. The place is added only when the view model
   * has one.
   */
  override fun onResult(item: Any) {
    if (item is SalesCategoryData) {
      val v: SalesCategoryData = item
      val findBundle = Bundle()
      findBundle.putSerializable("EXTRA_KEY_SALES_CATEGORY", v)
      findBundle.putSerializable("EXTRA_KEY_BRAND", viewModel.selectedBrandEvents.getValue())
      findBundle.putString("EXTRA_KEY_COLLECT_DATE", viewModel.dateTextEvents.getValue())
      if (viewModel.place != null) {
        findBundle.putSerializable("EXTRA_KEY_PLACE_DATA", viewModel.place)
      }
      navigator?.onNavigate(QuaveTraCategoryFragment::class.java, findBundle)
    }
  }

  private fun onToolbarBack(v: View) {
    baseActivity.finish()
  }

  private fun showDatePicker(dateTime: DateTime) {
    // The maximum date is 23:59:59.099 of the current server day, so future days cannot be picked.
    DateRangePickerDialog(context, { days, diff ->  onDatePicked(days, diff) }, false)
      .setInitialDate(dateTime)
      .setMaxDateMillis(ServerTimeSync.getNow().withTime(23, 59, 59, 99).getMillis())
      .show()
  }

  /**
   * Only the first date is used, and the second argument is ignored. A null first date throws at
   * the !! operator.
   */
  private fun onDatePicked(days: DateTime?, daysDiff: DateTime?) {
    viewModel.setDate(days!!)
    viewModel.reload()
  }

}
