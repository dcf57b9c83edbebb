/*
 * Shows a searchable category list in a dialog and hands the chosen one-depth and optional
 * two-depth items back to a listener given at creation. The factory methods pack the type, an
 * optional list and an optional category into the arguments, and onCreate reads the type back. The
 * setup callbacks then build the adapter, choose the search field's visibility from that type and
 * wire the view model's streams to the list. Search text reaches the view model through
 * CategoryFlowCollector after a debounce. A click event from the view model leads to onConfirm,
 * which may ask for confirmation before the result is delivered and the dialog closes.
 */
package me.obteno.io.architecture.common.fragment

import me.obteno.io.architecture.common.fragment.adapter.CategoryAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategorySearchBinding
import app.callback.DataListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.view.WrapContentLinearLayoutManager
import me.obteno.io.data.Account
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class SelectCategoryDialogFragment(
    private val callbackDataListener: DataListener?
) : Hilt_SelectCategoryDialogFragment<CategorySearchBinding, SelectCategoryViewModel>(SelectCategoryViewModel::class.java) {
    /**
     * No-argument form for when the system recreates the dialog. The listener is not kept in the
     * arguments, so such a dialog has no listener and dismisses itself in onCreate.
     */
    constructor() : this(null)

    companion object {

        fun <T: Any> newInstanceWithList(
            type: SelectCategoryType,
            categoryList: ArrayList<T>,
            dataCategory: String?,
            callbackDataListener: DataListener
        ): SelectCategoryDialogFragment {
            // The listener is passed through the constructor, not the arguments bundle, so a
            // fragment the system recreates from the bundle alone has none and closes.
            return SelectCategoryDialogFragment(callbackDataListener).apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_TYPE", type)
                    putSerializable("EXTRA_KEY_DATA_LIST", categoryList)
                    // When dataCategory is null the key is left out entirely, so readers of the
                    // bundle find no entry rather than a null value.
                    dataCategory?.let {
                        putSerializable("EXTRA_KEY_DATA_CATEGORY", dataCategory)
                    }
                }
            }
        }

        fun newInstance(
            type: SelectCategoryType,
            dataCategory: String?,
            callbackDataListener: DataListener
        ): SelectCategoryDialogFragment {
            return SelectCategoryDialogFragment(callbackDataListener).apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_TYPE", type)
                    dataCategory?.let {
                        putSerializable(
                            "EXTRA_KEY_DATA_CATEGORY",
                            dataCategory
                        )
                    }
                }
            }
        }
    }

    private val categoryViewModel get() = viewModel as SelectCategoryViewModel
    private lateinit var adapter: CategoryAdapter
    override fun getFragmentId(): Int = FragmentIds.SELECT_CATEGORY_DIALOG
    /**
     * Set in onCreate from the arguments; setupLayout, bindClickListeners and onConfirm all read
     * it, so it must be set before they run.
     */
    lateinit var type: SelectCategoryType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no listener there is nowhere to send a result, so the dialog asks to close at once;
        // the argument reading below still runs.
        if (callbackDataListener == null) {
            dismissAllowingStateLoss()
        }

        arguments?.let { bundle ->
            bundle.getSerializable("EXTRA_KEY_TYPE")?.let {
                type = it as SelectCategoryType
            }
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as CategorySearchBinding).toolBar.setBackClickListener { onDismissClick(it) }
    }

    override fun setupAdapter() {
        adapter = CategoryAdapter(categoryViewModel)
        (viewDataBinding as CategorySearchBinding).categoryList.adapter = adapter
        (viewDataBinding as CategorySearchBinding).categoryList.setLayoutManager(WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false))
    }

    @OptIn(FlowPreview::class)
    override fun setupLayout() {
        // Only the two board types show the search input, which matches the types
        // CategoryFlowCollector passes on to filterByName.
        if (type == SelectCategoryType.BOARD || type == SelectCategoryType.BOARD_CHANGE_CATEGORY) {
            (viewDataBinding as CategorySearchBinding).inputLayout.visibility = View.VISIBLE
        } else {
            (viewDataBinding as CategorySearchBinding).inputLayout.visibility = View.GONE
        }
        repeatOnStarted {
            // Debounce keeps only the last value after 500 ms without a new one, so typing three
            // letters quickly leads to a single filterByName call with the full text.
            viewModel.searchQuery
                .debounce(500L)
                .collect(CategoryFlowCollector(this@SelectCategoryDialogFragment))

        }
        viewModel.first.observe(this, EventObserver { handleListState(it) })
        // The category rows follow the view model's list.
        categoryViewModel.depthListState.observe(this) { adapter.submitList(it) }
        categoryViewModel.scrollEvents.observe(this) { handleItemChange(it) }
        bindClickListeners()
    }

    override fun setupNavigation() {
        // Observed with the view lifecycle owner, unlike the observers in setupLayout, which use
        // the fragment itself; CategoryObserver makes the observer compare by its lambda.
        viewModel.clickEvents.observe(viewLifecycleOwner, CategoryObserver { handleDoneEvent(it) })
    }
    private fun handleListState(networkState: NetworkState) {
        adapter.setLoadState(networkState)
        if (networkState.status == Status.FAILED) {
            IOToast.makeFromText(context, getString(R.string.STR_alarm_search_failed)).show()
        }
    }
    private fun handleItemChange(it: AdapterAction) {
        // Any action value other than 0, 2 or 3 is ignored.
        when (it.action) {
            // For example, index 4 with count 3 refreshes positions 5, 6 and 7.
            0 -> {
                // range starts one position after the reported index
                adapter.notifyItemRangeChanged(it.index + 1, it.count)
            }
            3 -> {
                adapter.notifyItemChanged(it.index)
            }
            2 -> {
                // Unlike action 0, the removed range starts at the index itself, with no offset.
                adapter.notifyItemRangeRemoved(it.index, it.count)
            }
        }
    }

    private fun handleDoneEvent(unit: Unit) {
        onConfirm()
    }

    private fun onConfirm() {
        // Changing an existing board's category goes through a confirmation dialog first; every
        // other type returns the selection at once.
        when (type) {
            SelectCategoryType.BOARD_CHANGE_CATEGORY -> {
                ConfirmDialog(requireContext(), requireContext().getString(R.string.STR_board_change_category_confirm))
                {
                    // Called back from ConfirmDialog; the selection is read when this runs, not
                    // when the confirmation dialog opens.
                    confirmCategoryChange()
                }.show()
            }
            else -> {
                val oneDepth = categoryViewModel.selectedOneDepth
                val twoDepth = categoryViewModel.selectedTwoDepth
                finishWithResult(oneDepth, twoDepth)
            }
        }
    }

    private fun confirmCategoryChange() {
        val oneDepth = categoryViewModel.selectedOneDepth
        val twoDepth = categoryViewModel.selectedTwoDepth
        finishWithResult(oneDepth, twoDepth)
    }

    private fun finishWithResult(oneDepth: OneDepthData, twoDepth: TwoDepthData?) {
        // The listener receives the result before dismiss is called; with a null listener the
        // result is dropped but the dialog still closes.
        callbackDataListener?.onDataLoaded(oneDepth, twoDepth)
        dismiss()
    }

    private fun bindClickListeners() {
        val isBoardChange = type == SelectCategoryType.BOARD_CHANGE_CATEGORY
        categoryViewModel.setLoadingState(isBoardChange)
        (viewDataBinding as CategorySearchBinding).emptyText.setOnClickListener { onPickerClick(it) }
    }

    private fun onPickerClick(view: View) {
        showFieldReportGroupPicker()
    }

    fun onDismissClick(view: View) {
        this.dismiss()
    }

    private fun showFieldReportGroupPicker() {
        val items = ArrayList<SelectionDialog.ListItem>()
        val groups = Account.getFieldReportGroups()

        // Finds the group whose id matches the current data id; if none matches, selectedGroup is
        // null and itemPosition becomes -1.
        val selectedGroup = groups.firstOrNull { categoryViewModel.dataId == it.FRG_ID }
        categoryViewModel.itemPosition = groups.indexOf(selectedGroup)

        // Items are built in the same order as groups, so itemPosition indexes straight into them
        // as the preselected row.
        groups.map { SelectionDialog.ListItem(it.FRG_ID, it.FRG_NAME) }.forEach { items.add(it) }
        SelectionDialog(context) { onCategoryPicked(it) }.apply {
            setItemsWithSelection(items, categoryViewModel.itemPosition)
        }.show()
    }

    private fun onCategoryPicked(item: SelectionDialog.ListItem) {
        // Picking the group already in use does nothing; any other pick applies that item and
        // reloads the list for the current type.
        if (item.key != categoryViewModel.dataId) {
            categoryViewModel.applySelection(item)
            categoryViewModel.loadByType()
        }
    }
}
