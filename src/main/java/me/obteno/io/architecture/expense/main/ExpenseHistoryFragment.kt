/*
 * Shows a month of expense history as a list in which date header rows and expense rows are mixed,
 * with a loading or failure footer supplied by the base list adapter. ExpenseHistoryViewModel
 * feeds the screen through three observed streams: load state goes to the adapter footer, a
 * selected expense opens a detail dialog, and a dismiss value opens a month picker whose choice is
 * passed back through selectDate. Back navigation from the toolbar or the system back key does not
 * pop this fragment. Instead it posts MAIN to the activity-scoped ExpenseViewModel, which the host
 * activity shares.
 */
package me.obteno.io.architecture.expense.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ExpenseHistoryItemBinding
import app.binding.RecyclerTitleBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import dagger.hilt.android.AndroidEntryPoint
import app.text.AppUtils.showFragmentIfAbsent
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.dialog.DateSelectDialog.DateItem
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.expense.ExpenseFragmentType
import me.obteno.io.architecture.expense.ExpenseType
import me.obteno.io.architecture.expense.ExpenseViewModel
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.binding.ExpenseHistoryBinding
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class ExpenseHistoryFragment :
    Hilt_ExpenseHistoryFragment<ExpenseHistoryBinding, ExpenseHistoryViewModel>(ExpenseHistoryViewModel::class.java) {

    /**
     * Scoped to the activity so that posting a fragment type here reaches whatever switches
     * screens for the whole expense flow.
     */
    private val expenseViewModel: ExpenseViewModel by activityViewModels()
    /**
     * Set in setupAdapter, so submitResult throws if a load state arrives before setupAdapter has
     * run.
     */
    private lateinit var adapter: ExpenseHistoryAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.reminderData
    }

    /**
     * Returning true marks the back press as handled, so the host only changes screens through the
     * posted MAIN type.
     */
    override fun onBackPressed(): Boolean {
        expenseViewModel.postFragmentType(ExpenseFragmentType.MAIN)
        return true
    }

    override fun setupAdapter() {
        adapter = ExpenseHistoryAdapter(true, viewModel)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.recyclerView.setLayoutManager(LinearLayoutManager(context))
    }

    override fun setupNavigation() {
        // nothing to do
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnBackClickListener {
            expenseViewModel.postFragmentType(ExpenseFragmentType.MAIN)
        }
    }

    override fun setupLayout() {
        // Each load state updates the adapter footer, and a FAILED state also shows a toast.
        viewModel.first.observe(this, EventObserver { state -> submitResult(state) })
        // A null selection is ignored by showDetailDialog, so clearing the selection opens
        // nothing.
        viewModel.selectedItem.observe(viewLifecycleOwner) { data ->
            showDetailDialog(data)
        }
        viewModel.dismiss.observe(viewLifecycleOwner) { dismiss ->
            showDateSelectDialog(dismiss)
        }
    }

    private fun submitResult(state: NetworkState) {
        adapter.setLoadState(state)
        if (state.status == Status.FAILED) {
            IOToast.makeFromText(context, getString(R.string.loadFailed)).show()
        }
    }

    /**
     * showFragmentIfAbsent is used so that repeated emissions do not stack several detail dialogs.
     */
    private fun showDetailDialog(selectedItem: ExpenseData?) {
        selectedItem?.let {
            val fragment = ExpenseDetailDialogFragment.newInstance(it) { }
            showFragmentIfAbsent(childFragmentManager, fragment)
        }
    }

    /**
     * The picker starts at the view model's current month and cannot go past the end of today by
     * server time: withTime(23, 59, 59, 99) sets the hour, minute, second and millisecond.
     */
    private fun showDateSelectDialog(selectable: Boolean?) {
        val dateItem = DateItem(DateSelectDialog.TYPE.MONTH).apply {
            startDate = viewModel.current
            maxMillis = ServerTimeSync.getNow()
                .withTime(23, 59, 59, 99)
                .millis
        }

        val dateItems = arrayListOf(dateItem)
        // The month is passed back only when the picker returns a non-null startDate, so
        // cancelling or an empty result leaves the view model unchanged.
        DateSelectDialog(requireContext(), dateItems, 0) { item ->
            item.startDate?.let { viewModel.selectDate(it) }
        }.show()
    }

    /**
     * Builds rows from ExpenseDateData items, where a DATE row binds the item itself and a HISTORY
     * row binds its nested ExpenseData.
     */
    class ExpenseHistoryAdapter(val hasHeader: Boolean, val viewModel: ExpenseHistoryViewModel) :
            FooterListAdapter<ExpenseDateData>(DiffCallback()) {

        /**
         * These two values must differ from any type the base adapter reports for its footer rows,
         * because the when branches test them first.
         */
        private val DATE_TYPE: Int = 0
        private val HISTORY_TYPE: Int = 1

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

            when (getItemViewType(position)) {
                DATE_TYPE -> {
                    // ItemViewHolder casts to ExpenseDateData, so this branch passes the whole
                    // item.
                    getItem(position)?.let { holder.bind(it) }
                }
                HISTORY_TYPE -> {
                    // DataViewHolder casts to ExpenseData, so this branch passes the nested data,
                    // and when that data is null nothing is bound.
                    getItem(position)?.data?.let { holder.bind(it) }
                }
                else -> super.onBindViewHolder(holder, position)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {

            return when (viewType) {
                HISTORY_TYPE -> {
                    DataViewHolder.create(parent, viewModel)
                }
                DATE_TYPE -> {
                    ItemViewHolder.inflate(parent)
                }
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // 626833 is the view type the footer adapter reports for regular list items
            return if (super.getItemViewType(position) == 626833) {
                // A regular row with a null type, or a type other than HISTORY or DATE, keeps the
                // base type and is then created and bound by the base adapter.
                getItem(position)?.type?.let {
                    when (it) {
                        ExpenseType.HISTORY -> HISTORY_TYPE
                        ExpenseType.DATE -> DATE_TYPE
                        else -> super.getItemViewType(position)
                    }
                } ?: super.getItemViewType(position)
            } else {
                super.getItemViewType(position)
            }
        }

        class DiffCallback : DiffUtil.ItemCallback<ExpenseDateData>() {

            /**
             * Rows are matched by their nested expense data and then compared by date, so two
             * header rows with null data count as the same row.
             */
            override fun areItemsTheSame(
                    oldItem: ExpenseDateData,
                    newItem: ExpenseDateData) = oldItem.data == newItem.data

            override fun areContentsTheSame(
                    oldItem: ExpenseDateData,
                    newItem: ExpenseDateData) = oldItem.date == newItem.date

        }

        class ItemViewHolder private constructor(val binding: RecyclerTitleBinding) :
                BindableItemHolder(binding.root) {

            override fun bind(item: Any) {

                // The item's date is parsed using the ISO_DATE pattern and shown as month, day and
                // weekday. executePendingBindings applies the change at once, before the row is
                // measured.
                binding.setTitle(
                        DateTimeUtils.convertDateString((item as ExpenseDateData).date,
                                DateTimeUtils.ISO_DATE, DateTimeUtils.MONTH_DAY_WEEKDAY))
                binding.executePendingBindings()
            }

            companion object {
                fun inflate(parent: ViewGroup): BindableItemHolder = ItemViewHolder(
                    RecyclerTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false))
            }
        }

        class DataViewHolder private constructor(val binding: ExpenseHistoryItemBinding,
                val viewModel: ExpenseHistoryViewModel) :
                BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                val expenseData = item as ExpenseData
                with(binding) {
                    // Called before the binding variables are set, so any amount state it prepares
                    // in the view model is ready when the layout reads it.
                    this@DataViewHolder.viewModel.showItemAmount(expenseData)
                    setExpense(expenseData)
                    // The same view model fills both layout variables, so expressions through
                    // either one share its state.
                    setViewModel(this@DataViewHolder.viewModel)
                    setHistoryViewModel(this@DataViewHolder.viewModel)
                    executePendingBindings()
                }
            }

            companion object {
                fun create(parent: ViewGroup, viewModel: ExpenseHistoryViewModel): BindableItemHolder =
                    DataViewHolder(
                        ExpenseHistoryItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false), viewModel)
            }
        }

    }

    companion object {
        fun newInstance(): ExpenseHistoryFragment = ExpenseHistoryFragment()
    }

}
