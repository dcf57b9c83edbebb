/*
 * Shows a full-screen search dialog that hosts one child search fragment at a time and hands the
 * user's selection back through the callback lambdas. newInstance stores a single SearchItem in
 * the arguments. Each item emitted on titleLive picks the child fragment, filter and
 * selected-items strip. Children report back through notifySelectedItemChanged, processEmpty and
 * processSelect. Closing via the toolbar or back restores the view model's selected items and
 * fires onCancelled when nothing is selected, while confirming passes the selection to callback;
 * onDestroy tears down the shared filter singletons.
 */
package me.obteno.io.architecture.common.search

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import app.binding.SearchFilterBinding
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.InfoDialog2
import me.obteno.io.architecture.common.search.filter.SearchPlaceFilter
import me.obteno.io.architecture.common.search.filter.SearchUserFilter
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimePlaceFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeUserFragment
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class SearchRealTimeDialogFragment @Inject constructor() : Hilt_SearchRealTimeDialogFragment<ViewDataBinding, SearchViewModel2>(SearchViewModel2::class.java), SearchParentFragment {

    /**
     * Returns viewModel itself with no cast, so the two names reach the same instance and can be
     * used interchangeably.
     */
    private val castedViewModel: SearchViewModel2 get() = viewModel

    /**
     * Used only when typeLive emits a PLACE type, to open the workplace explorer activity.
     */
    @Inject lateinit var workplaceNavigation: WorkplaceNavigation

    /**
     * Stays null until titleLive first emits, so chip removals and query changes before then reach
     * no child.
     */
    var currentFragment: SearchFragment? = null
    /**
     * Receives either the view model's selectedItems from the confirm button or whatever a child
     * passes to processSelect, hence the Any parameter.
     */
    var callback: ((Any)->Unit)? = null
    /**
     * Fired only on toolbar close or back, and only when the selection is null or empty at that
     * moment.
     */
    var onCancelled: (()->Unit)? = null
    /**
     * Invoked on every path that closes the dialog, but not when confirm shows the "no selection"
     * toast and the dialog stays open.
     */
    var onDismiss: (()->Unit)? = null
    /**
     * Forwarded only to the place fragment when the item type is PLACE.
     */
    var selfInput: String? = null
    /**
     * Reported through containSubGroupStatusCallback only by the confirm button, never by
     * processSelect.
     */
    var containSubGroupStatus: Boolean = false
    var containSubGroupStatusCallback: ((Boolean) -> Unit)? = null

    override fun getFragmentId(): Int = FragmentIds.SEARCH_REAL_TIME_DIALOG

    companion object {

        @JvmStatic
        fun newInstance(item: SearchItem): SearchRealTimeDialogFragment {
            val fragment = SearchRealTimeDialogFragment()

            val args = Bundle()
            // putSerializable needs a Serializable value, and ArrayList is one, so the single item
            // goes into a one-element list under "EXTRA_KEY_TYPE".
            args.putSerializable("EXTRA_KEY_TYPE", ArrayList<SearchItem>().apply {
                add(item)
            })
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The cancel decision is taken before restoreSelectedItems runs, so it reflects the selection
     * as the user left it, not the restored one.
     */
    override fun setupToolbar() {
        (viewDataBinding as SearchFilterBinding).subToolbar.setRightClickListener {
            viewModel.currentItem.selectedItems?.let {
                if (it.isEmpty()) {
                    onCancelled?.invoke()
                }
            } ?: run {
                onCancelled?.invoke()
            }
            viewModel.restoreSelectedItems()
            onDismiss?.invoke()
            dismiss()
        }
    }

    override fun setupLayout() {
        (viewDataBinding as SearchFilterBinding).textLeft.setOnClickListener {
            // A null selection shows a toast and keeps the dialog open, but an empty non-null list
            // still counts as a result: callback gets the empty list and the dialog closes.
            castedViewModel.currentItem.selectedItems?.let {
                callback?.invoke(it)
                containSubGroupStatusCallback?.invoke(containSubGroupStatus)
                onDismiss?.invoke()
                dismiss()
            } ?: IOToast.makeFromResource(activity, R.string.no_selected_item).show()
        }

        (viewDataBinding as SearchFilterBinding).selectedView.listener = {
            castedViewModel.removeSelectedItem(it)
            updateToolbarTitle()
            currentFragment?.onChangedSelectedItem()
        }

        // Every emission replaces the child fragment. USER is matched by equality, while PLACE and
        // GROUP are matched with `is`, so any instance of those types takes their branch.
        castedViewModel.titleLive.observe(this) {

            val fragment: Fragment
            when (it.type) {
                SearchType.USER -> {
                    fragment = SearchRealTimeUserFragment.newInstance(it)

                    // The user filter reads hasFilter from the emitted item, whereas the place
                    // branch reads it from item.type. The same singleton is passed for both filter
                    // arguments, together with containSubTree.
                    if (it.hasFilter) {
                        (viewDataBinding as SearchFilterBinding).subToolbar.setCenterBtnImage(DrawableIds.ic_filter)
                        setupFilter(
                            SearchUserFilter.getInstance(), SearchUserFilter.getInstance(),
                            (viewDataBinding as SearchFilterBinding).subToolbar, (viewDataBinding as SearchFilterBinding).filterView, G.FILTER.POSITION.CENTER,
                            it.containSubTree
                        )
                    }
                }
                is SearchType.PLACE -> {
                    if (it.type.hasFilter) {
                        (viewDataBinding as SearchFilterBinding).subToolbar.setCenterBtnImage(DrawableIds.ic_filter)
                        setupFilter(SearchPlaceFilter.getInstance(), SearchPlaceFilter.getInstance(),
                            (viewDataBinding as SearchFilterBinding).subToolbar, (viewDataBinding as SearchFilterBinding).filterView, G.FILTER.POSITION.CENTER)
                    }
                    (viewDataBinding as SearchFilterBinding).selectedView.visibility = if (it.type.hasSelfInput) View.GONE else View.VISIBLE
                    fragment = SearchRealTimePlaceFragment.newInstance(it, selfInput)
                }
                is SearchType.GROUP -> {
                    (viewDataBinding as SearchFilterBinding).selectedView.visibility = if (it.isMultiSelect) View.VISIBLE else View.GONE
                    fragment = SearchRealTimeGroupFragment.newInstance(it)
                }
                else -> {
                    fragment = SearchRealTimeBasicFragment.newInstance(it)
                }
            }

            // Every child class chosen above must implement SearchFragment, or this cast throws
            // ClassCastException.
            currentFragment = fragment as SearchFragment
            // Runs before the transaction is committed, so the strip and title show the emitted
            // item's selection even though commit() applies the replace asynchronously.
            notifySelectedItemChanged(it)
            childFragmentManager.beginTransaction().replace(ResourceIds.container, fragment).commit()
        }

        // A query change only asks the current child to refresh; the child itself does the
        // reloading.
        castedViewModel.queryLive.observe(this, FunctionObserver { currentFragment?.refreshFromFilter() })
    }

    override fun setupNavigation() {
        // Observed with viewLifecycleOwner, so the observer is removed with the view. PLACE
        // navigates away, and every other type shows an info dialog.
        viewModel.typeLive.observe(viewLifecycleOwner, FunctionObserver { type ->
            when (type) {
                is SearchType.PLACE -> workplaceNavigation.navigateWorkplaceExplorerActivity(requireActivity())
                SearchType.POSITION -> {
                    // Typed messages end with a blank line ("\n\n"), but the default message built
                    // in the else branch does not.
                    val msg = getString(R.string.position_empty_desc) + "\n\n"
                    InfoDialog2(requireActivity(), msg).show()
                }
                SearchType.GRADE -> {
                    val msg = getString(R.string.grade_empty_desc) + "\n\n"
                    InfoDialog2(requireActivity(), msg).show()
                }
                SearchType.REGION -> {
                    val msg = getString(R.string.region_empty_desc) + "\n" + getString(R.string.region_empty_guide) + "\n\n"
                    InfoDialog2(requireActivity(), msg).show()
                }
                SearchType.CITY -> {
                    val msg = getString(R.string.city_empty_desc) + "\n" + getString(R.string.city_empty_guide) + "\n\n"
                    InfoDialog2(requireActivity(), msg).show()
                }
                SearchType.RETAILER -> {
                    val msg = getString(R.string.retailer_empty_desc) + "\n" + getString(R.string.retailer_empty_guide) + "\n\n"
                    InfoDialog2(requireActivity(), msg).show()
                }
                else -> {
                    val msg = getString(R.string.search_info_desc) + "\n" + getString(R.string.search_info_guide)
                    InfoDialog2(requireActivity(), msg).show()
                }
            }
        })
    }

    override fun setupAdapter() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
        // The fragment is attached to baseTool after super.onCreate and detached in onDestroy, so
        // the attachment covers the created lifetime.
        baseTool.attachFragment(this)
    }

    override fun onDestroy() {
        // The user filter singleton is destroyed only when the item asks for it, while the place
        // filter singleton is destroyed every time. Either way the change affects anything else
        // holding the same instance.
        if (viewModel.currentItem.destroyUserFilterWithDialog) {
            SearchUserFilter.getInstance().destroy()
        }
        SearchPlaceFilter.getInstance().destroy()
        baseTool.attachFragment(null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 30 the window draws behind the system bars and the root view pads itself from
        // the insets; older versions fall back to adjustResize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  {
            dialog?.window?.setDecorFitsSystemWindows(false)
            // Keep the content clear of the status bar and of the keyboard or navigation bar
            (viewDataBinding as SearchFilterBinding).root.setOnApplyWindowInsetsListener { _, insets ->
                val barInset = insets.getInsets(WindowInsets.Type.statusBars()).top
                val imgBar = insets.getInsets(WindowInsets.Type.ime()).bottom
                val navBar = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                // The keyboard inset wins whenever it is non-zero. For example, with the keyboard
                // hidden (ime 0) and a navigation bar of 48, the bottom padding is 48; with an ime
                // inset of 800, the padding is 800.
                val bottomInset = if (imgBar == 0) navBar else imgBar
                (viewDataBinding as SearchFilterBinding).root.setPadding(0, barInset, 0, bottomInset)
                // Returning the insets unconsumed lets child views still see them.
                insets
            }
        } else {
            // The window resizes for the keyboard, and the keyboard starts hidden when the dialog
            // opens.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    /**
     * Uses the same cancel and restore sequence as the toolbar close button, but leaves the actual
     * dismissal to the base class's back handling and returns its result.
     */
    override fun onBackPressed(): Boolean {

        viewModel.currentItem.selectedItems?.let {
            if (it.isEmpty()) onCancelled?.invoke()
        } ?: run { onCancelled?.invoke() }
        viewModel.restoreSelectedItems()
        onDismiss?.invoke()
        return super.onBackPressed()
    }

    private fun updateToolbarTitle() {
        // In multi-select the view model builds the title from the selection; otherwise the item's
        // own title is used, or an empty string when it is null.
        if (castedViewModel.currentItem.isMultiSelect) {
            (viewDataBinding as SearchFilterBinding).subToolbar.setTitle(castedViewModel.getTitle3())
        } else {
            (viewDataBinding as SearchFilterBinding).subToolbar.setTitle(castedViewModel.currentItem.title ?: "")
        }
    }

    /**
     * Called both by the titleLive observer and by child fragments whenever their selection
     * changes.
     */
    override fun notifySelectedItemChanged(item: SearchItem) {
        (viewDataBinding as SearchFilterBinding).selectedView.setSearchSelected(item.selectedItems)
        updateToolbarTitle()
    }

    override fun processEmpty() {

        // Swaps the result body for the empty layer with type-specific texts. Types not listed
        // leave the layout unchanged.
        when (viewModel.currentItem.type) {
            is SearchType.PLACE -> {
                (viewDataBinding as SearchFilterBinding).layerBody.visibility = View.GONE
                (viewDataBinding as SearchFilterBinding).layerEmpty.visibility = View.VISIBLE
                (viewDataBinding as SearchFilterBinding).subToolbar.setCenterVisibility(false)

                (viewDataBinding as SearchFilterBinding).imageIcon.setImageResource(DrawableIds.ic_city)
                (viewDataBinding as SearchFilterBinding).textHint.text = getString(R.string.place_empty_title)
                // Managers see the move link and no description; every other role sees the
                // description and no link.
                if (Account.isManagerRole()) {
                    (viewDataBinding as SearchFilterBinding).emptyDesc.visibility = View.GONE
                    (viewDataBinding as SearchFilterBinding).moveLink.text = getString(R.string.place_move_link)
                } else {
                    (viewDataBinding as SearchFilterBinding).emptyDesc.text = getString(R.string.place_empty_desc)
                    (viewDataBinding as SearchFilterBinding).moveLink.visibility = View.GONE
                }
            }
            // POSITION and GRADE set no icon, so whatever image the layout already holds remains.
            SearchType.POSITION -> {
                (viewDataBinding as SearchFilterBinding).layerBody.visibility = View.GONE
                (viewDataBinding as SearchFilterBinding).layerEmpty.visibility = View.VISIBLE

                (viewDataBinding as SearchFilterBinding).textHint.text = getString(R.string.position_empty_title)
                (viewDataBinding as SearchFilterBinding).emptyDesc.text = getString(R.string.position_empty_desc)
            }
            SearchType.GRADE -> {
                (viewDataBinding as SearchFilterBinding).layerBody.visibility = View.GONE
                (viewDataBinding as SearchFilterBinding).layerEmpty.visibility = View.VISIBLE

                (viewDataBinding as SearchFilterBinding).textHint.text = getString(R.string.grade_empty_title)
                (viewDataBinding as SearchFilterBinding).emptyDesc.text = getString(R.string.grade_empty_desc)
            }
            SearchType.CITY -> {
                // Unlike the info dialog text, description and guide are joined by a single
                // newline with no trailing blank line.
                val link = getString(R.string.city_empty_desc) + "\n" + getString(R.string.city_empty_guide)

                (viewDataBinding as SearchFilterBinding).layerBody.visibility = View.GONE
                (viewDataBinding as SearchFilterBinding).layerEmpty.visibility = View.VISIBLE

                (viewDataBinding as SearchFilterBinding).imageIcon.setImageResource(DrawableIds.ic_clusters)
                (viewDataBinding as SearchFilterBinding).textHint.text = getString(R.string.city_empty_title)
                (viewDataBinding as SearchFilterBinding).emptyDesc.text = link
            }
            SearchType.REGION -> {
                val link = getString(R.string.region_empty_desc) + "\n" + getString(R.string.region_empty_guide)

                (viewDataBinding as SearchFilterBinding).layerBody.visibility = View.GONE
                (viewDataBinding as SearchFilterBinding).layerEmpty.visibility = View.VISIBLE

                (viewDataBinding as SearchFilterBinding).imageIcon.setImageResource(DrawableIds.ic_regions)
                (viewDataBinding as SearchFilterBinding).textHint.text = getString(R.string.region_empty_title)
                (viewDataBinding as SearchFilterBinding).emptyDesc.text = link
            }
            SearchType.RETAILER -> {
                val link = getString(R.string.retailer_empty_desc) + "\n" + getString(R.string.retailer_empty_guide)

                (viewDataBinding as SearchFilterBinding).layerBody.visibility = View.GONE
                (viewDataBinding as SearchFilterBinding).layerEmpty.visibility = View.VISIBLE

                (viewDataBinding as SearchFilterBinding).imageIcon.setImageResource(DrawableIds.ic_retailers)
                (viewDataBinding as SearchFilterBinding).textHint.text = getString(R.string.retailer_empty_title)
                (viewDataBinding as SearchFilterBinding).emptyDesc.text = link
            }
            else -> {
            }
        }
    }

    /**
     * This single-result path skips restoreSelectedItems and the containSubGroupStatus callback,
     * and closes the dialog straight away.
     */
    override fun processSelect(result: Any) {
        callback?.invoke(result)

        onDismiss?.invoke()
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the first fragment in childFragmentManager receives the result, and super is not
        // called.
        childFragmentManager.fragments.firstOrNull()?.onActivityResult(requestCode, resultCode, data)
    }
}
