package me.obteno.io.architecture.expense.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.binding.ExpenseAddBinding3
import app.binding.ExpenseCheckBinding
import app.maternity.holder.BindableItemHolder
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.cps.R
import java.io.Serializable

/**
 * The duplicate warning of the add screen (ExpenseInputFragment.showDuplicateDialog): the stored
 * expenses that hold the invoice number just typed, each with its owner, date and category. The
 * toolbar's left button closes it (nothing is saved); its right button saves the expense anyway
 * through the listener.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ExpenseDuplicatedDialogFragment :
    Hilt_ExpenseDuplicatedDialogFragment<ExpenseAddBinding3, ExpenseDuplicatedViewModel>(ExpenseDuplicatedViewModel::class.java) {

    private var listener: ExpenseActionListener? = null
    private val adapter = DuplicateAdapter()

    override fun getFragmentId(): Int = R.layout.fragment_expense_duplicated

    override fun setupNavigation() {}

    override fun setupToolbar() {
        viewDataBinding.toolBar.setLeftClickListener { dismiss() }
        viewDataBinding.toolBar.setRightClickListener {
            dismiss()
            listener?.onAction()
        }
    }

    override fun setupAdapter() {
        viewDataBinding.itemList.setLayoutManager(LinearLayoutManager(context))
        viewDataBinding.itemList.adapter = adapter
    }

    @Suppress("UNCHECKED_CAST")
    override fun setupLayout() {
        viewModel.items.observe(this, Observer { adapter.submitList(it) })
        viewModel.count.observe(this, Observer { viewDataBinding.titleText.text = it })
        (arguments?.getSerializable(EXTRA_KEY_DATA_LIST) as? List<ExpenseCheckLegacy>)?.let { viewModel.setDuplicates(it) }
    }

    class DuplicateAdapter : ListAdapter<ExpenseCheckLegacy, BindableItemHolder>(Diff()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder =
            Holder(ExpenseCheckBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) = holder.bind(getItem(position))

        class Holder(private val binding: ExpenseCheckBinding) : BindableItemHolder(binding.root) {
            override fun bind(item: Any) {
                binding.setExpenseCheck(item as ExpenseCheckLegacy)
                binding.executePendingBindings()
            }
        }

        class Diff : DiffUtil.ItemCallback<ExpenseCheckLegacy>() {
            override fun areItemsTheSame(oldItem: ExpenseCheckLegacy, newItem: ExpenseCheckLegacy) = oldItem === newItem
            override fun areContentsTheSame(oldItem: ExpenseCheckLegacy, newItem: ExpenseCheckLegacy) =
                oldItem.toString() == newItem.toString()
        }
    }

    companion object {
        private const val EXTRA_KEY_DATA_LIST = "EXTRA_KEY_DATA_LIST"

        fun newInstance(list: List<ExpenseCheckLegacy>, listener: ExpenseActionListener): ExpenseDuplicatedDialogFragment =
            ExpenseDuplicatedDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(EXTRA_KEY_DATA_LIST, ArrayList(list) as Serializable) }
                this.listener = listener
            }
    }
}
