/*
 * Shows a paged list of expenses with date header rows, and routes user actions to other screens.
 * The fragment wires the toolbar and info icon clicks, observes three streams on the screen's view
 * model, and opens either a detail dialog or the add screen. Both of those paths call the view
 * model's refresh when they report back. ExpenseAdapter turns each ExpenseDateData into a date
 * header or an expense row, and leaves all other positions to the base footer adapter. History
 * navigation goes through the activity-scoped ExpenseViewModel, so sibling fragments see it.
 */
package me.obteno.io.architecture.expense.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ExpenseItemBinding
import app.binding.RecyclerTitleBinding
import app.datetime.DateTimeUtils
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.binding.ExpenseMainBinding
import me.obteno.io.architecture.data.expense.ExpenseData
import me.obteno.io.architecture.expense.ExpenseFragmentType
import me.obteno.io.architecture.expense.ExpenseType
import me.obteno.io.architecture.expense.ExpenseViewModel
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class ExpenseMainFragment :
  Hilt_ExpenseMainFragment<ExpenseMainBinding, ExpenseMainViewModel>(ExpenseMainViewModel::class.java)
{
  /**
   * Scoped to the hosting activity, so the fragment type posted here reaches every observer of
   * that activity's model.
   */
  private val sharedViewModel by activityViewModels<ExpenseViewModel>()

  private val mainViewModel get() = viewModel
  /**
   * Assigned only in setupAdapter, and onExpenseStateChanged reads it, so a load-state event
   * delivered before setupAdapter runs would throw.
   */
  private lateinit var adapter: ExpenseAdapter

  override fun getFragmentId(): Int = FragmentIds.expenseMain

  override fun setupToolbar() {
    viewDataBinding.toolBar.run {
      setLeftClickListener { onCloseClick(it) }
      setRightClickListener { onHistoryClick(it) }
    }
  }

  override fun setupNavigation() {}
  override fun setupAdapter() {
    adapter = ExpenseAdapter(false, mainViewModel)
    viewDataBinding.expenseList.adapter = adapter
    viewDataBinding.expenseList.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
  }

  override fun setupLayout() {
    mainViewModel.run {
      // Values from first pass through EventObserver before reaching onExpenseStateChanged; the
      // other two streams call their handlers directly.
      first.observe(this@ExpenseMainFragment, EventObserver(this@ExpenseMainFragment::onExpenseStateChanged))
      actionEvents.observe(this@ExpenseMainFragment, ::onItemCountChanged)
      detailLive.observe(this@ExpenseMainFragment, ::showDetailDialog)
    }
    viewDataBinding.iconImage.setOnClickListener { onInfoClick(it) }
  }

  /**
   * The emitted value is ignored; only the row at position 1 is rebound.
   */
  private fun onItemCountChanged(it: Any?) {
    val adapter = viewDataBinding.expenseList.adapter
    adapter?.notifyItemChanged(1)
  }

  private fun onExpenseStateChanged(it: NetworkState) {
    adapter.setLoadState(it)
    // A FAILED state still goes to the adapter first, then a toast is shown as well.
    if (it.status == Status.FAILED) IOToast.makeFromText(context, getString(R.string.loadFailed)).show()
  }

  private fun onCloseClick(view: View) {
    requireActivity().finish()
  }

  private fun onHistoryClick(view: View) {
    sharedViewModel.postFragmentType(ExpenseFragmentType.HISTORY)
  }

  private fun onInfoClick(view: View) {
    AppNavigator.openExpenseAddForResult(activity)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The requestCode is not checked, so any RESULT_OK result reloads the list; cancelled results
    // leave it as it is.
    if (resultCode == Activity.RESULT_OK) mainViewModel.refresh()
  }

  /**
   * A null value does nothing; the Refreshable handed to the dialog lets it trigger a reload of
   * this list.
   */
  private fun showDetailDialog(expenseData: ExpenseData?) {
    expenseData?.run {
      AppUtils.showFragmentIfAbsent(
        childFragmentManager,
        ExpenseDetailDialogFragment.newInstance(expenseData, object: Refreshable {
          override fun refresh() { mainViewModel.refresh() }
        }))
    }
  }

  /**
   * View types 0 and 1 are claimed here for date headers and approval rows; every other type is
   * created and bound by FooterPagedListAdapter.
   */
  class ExpenseAdapter(val compact: Boolean, private val viewModel: ExpenseMainViewModel): FooterPagedListAdapter<ExpenseDateData>(
    ExpenseDiffCallback()
  ) {
    private var dateViewType = 0
    private val approvalViewType = 1

    /**
     * The item's ExpenseType is read only when the base reports a regular row: DATE maps to 0 and
     * APPROVAL to 1. Any other type, or a null item, falls through to the base value, for example
     * 626833.
     */
    override fun getItemViewType(position: Int): Int {
      // 626833 is the base adapter's type for regular item rows
      if (super.getItemViewType(position) == 626833) {
        when(getItem(position)?.type) {
          ExpenseType.DATE -> return dateViewType
          ExpenseType.APPROVAL -> return approvalViewType
          else -> {}
        }
      }

      return super.getItemViewType(position)
    }

    /**
     * Approval rows bind the nested ExpenseData, while date rows bind the whole ExpenseDateData,
     * matching the casts in each holder's bind. If the item or its data is null, binding is
     * skipped.
     */
    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
      when(getItemViewType(position)) {
        approvalViewType -> getItem(position)?.data?.run { holder.bind(this) }
        dateViewType -> getItem(position)?.run { holder.bind(this) }
        else -> super.onBindViewHolder(holder, position)
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
      return when(viewType) {
        approvalViewType -> ApprovalViewHolder.create(parent, viewModel)
        dateViewType -> DateViewHolder.create(parent)
        else -> super.onCreateViewHolder(parent, viewType)
      }
    }

    class ApprovalViewHolder(
      private val binding: ExpenseItemBinding,
      private val viewModel: ExpenseMainViewModel
    ): BindableItemHolder(binding.root) {

      /**
       * bindExpense runs before the binding variables are set; executePendingBindings applies them
       * now instead of on the next frame.
       */
      override fun bind(item: Any) {
        (item as ExpenseData).run {
          viewModel.bindExpense(this)
          binding.setExpense(this)
          binding.setViewModel(this@ApprovalViewHolder.viewModel)
          binding.setProfile(viewModel)
          binding.executePendingBindings()
        }
      }

      companion object {
        fun create(viewGroup: ViewGroup, viewModel: ExpenseMainViewModel): BindableItemHolder {
          val inflater = LayoutInflater.from(viewGroup.context)
          val binding = ExpenseItemBinding.inflate(inflater, viewGroup, false)

          return ApprovalViewHolder(binding, viewModel)
        }
      }
    }

    class DateViewHolder(private val binding: RecyclerTitleBinding): BindableItemHolder(binding.root) {
      override fun bind(item: Any) {
        // Reformats the stored ISO_DATE string into the DOT_DATE_WEEKDAY pattern for the header
        // text.
        binding.setTitle(DateTimeUtils.convertDateString((item as ExpenseDateData).date, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY))
        binding.executePendingBindings()
      }

      companion object {
        fun create(viewGroup: ViewGroup): BindableItemHolder {
          val inflater = LayoutInflater.from(viewGroup.context)
          val binding = RecyclerTitleBinding.inflate(inflater, viewGroup, false)

          return DateViewHolder(binding)
        }
      }
    }

    /**
     * Identity is the data field, and contents are compared only by date. For example, two items
     * with equal data but different dates count as the same row and are rebound.
     */
    class ExpenseDiffCallback: DiffUtil.ItemCallback<ExpenseDateData>() {
      override fun areItemsTheSame(oldItem: ExpenseDateData, newItem: ExpenseDateData): Boolean {
        return oldItem.data == newItem.data
      }

      override fun areContentsTheSame(oldItem: ExpenseDateData, newItem: ExpenseDateData): Boolean {
        return oldItem.date == newItem.date
      }

    }
  }

  companion object {
    fun newInstance(): ExpenseMainFragment {
      // Arguments start as an empty Bundle.
      return ExpenseMainFragment().apply { arguments = Bundle() }
    }
  }
}
