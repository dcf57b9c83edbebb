/*
 * Shows a single-choice block as a nested list of radio-button sub-choices. bind finds the chosen
 * sub-choice and builds a fresh ChoiceAdapter seeded with that index and a callback that clears
 * the block's error state. It then attaches the adapter to the inner RecyclerView. The adapter
 * keeps one selectedPosition, with -1 meaning none. Choosing a row resets the previous one and
 * redraws it through a payload bind that only unchecks it and hides its text field.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ReportBlockBinding3
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.net.data.LegoReportBlockSubChoice
import app.resources2.ResourceIds
import me.obteno.io.cps.R

class ChoiceListViewHolder private constructor(private val binding: ReportBlockBinding3) : BindableItemHolder(binding.root) {

    lateinit var adapter: ChoiceAdapter

    companion object {

        fun create(parent: ViewGroup): ChoiceListViewHolder {
            val binding = ReportBlockBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChoiceListViewHolder(binding)
        }
    }

    /**
     * Runs on every click and typing event, but does work only while the block still has an error
     * message: it blanks the message, hides the error title and icon, and restores the normal
     * background.
     */
    private fun clearErrorState(item: Any, holder: ChoiceListViewHolder) {
        if (!TextUtils.isEmpty((item as LegoReportBlock).errorMessage)) {
            item.errorMessage = ""
            holder.binding.titleText.visibility = View.GONE
            holder.binding.imageView.visibility = View.GONE
            holder.binding.contentLayout.setBackgroundResource(R.drawable.blockBackground)
        }
    }

    /**
     * Single-selection adapter over the block's sub-choices; positionSelected is the index chosen
     * at bind time, or -1.
     */
    inner class ChoiceAdapter(positionSelected: Int, listener: (() -> Unit)?) : ListAdapter<LegoReportBlockSubChoice, SubChoiceViewHolder>(FooterListAdapter.DiffCallback()) {
        private var onSelectionChanged = listener
        private var selectedPosition = positionSelected

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubChoiceViewHolder {
            return SubChoiceViewHolder.create(parent)
        }

        override fun onBindViewHolder(holder: SubChoiceViewHolder, position: Int) {
            bindItem(holder, position)
        }

        /**
         * The false payload sent by onChoiceClicked lands in the first branch, so that row is
         * reset in place instead of fully rebound; an empty payload list falls back to the normal
         * full bind.
         */
        override fun onBindViewHolder(holder: SubChoiceViewHolder, position: Int, payloads: MutableList<Any>) {
            when {
                payloads.isNotEmpty() -> {
                    holder.binding.radioButton.isChecked = false
                    holder.binding.editText.visibility = View.GONE
                }
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }

        /**
         * Example: with row 2 selected, a click on row 0 clears row 2's choice and text and resets
         * that row. It then marks row 0 chosen and shows its text field only if it is an IS_ETC
         * choice. A second click on row 0 clears it and sets selectedPosition to -1. The callback
         * fires first on every click.
         */
        private fun onChoiceClicked(position: Int, holder: SubChoiceViewHolder, view: View) {
            onSelectionChanged?.invoke()
            when {
                selectedPosition != position -> {
                    if (selectedPosition >= 0) {
                        getItem(selectedPosition).isChoice = false
                        getItem(selectedPosition).valueString = null
                        notifyItemChanged(selectedPosition, false)
                    }

                    holder.binding.subChoice?.isChoice = true
                    if ("1" == (holder.binding.subChoice?.IS_ETC)) {
                        holder.binding.editText.visibility = View.VISIBLE
                    } else {
                        holder.binding.editText.visibility = View.GONE
                    }
                    selectedPosition = position
                }

                else -> {
                    if (selectedPosition >= 0) {
                        getItem(selectedPosition).isChoice = false
                        getItem(selectedPosition).valueString = null
                        notifyItemChanged(selectedPosition, false)
                    }
                    holder.binding.subChoice?.isChoice = false
                    selectedPosition = -1
                }
            }
        }

        /**
         * The click listener captures the position i from this bind, and the text watcher only
         * reports a change; it does not store the typed text.
         */
        fun bindItem(holder: SubChoiceViewHolder, i: Int) {
            getItem(i)?.let { item ->
                holder.bind(item)
                holder.binding.radioButton.setOnClickListener { view ->
                    onChoiceClicked(i, holder, view)
                }
                holder.binding.editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        onSelectionChanged?.invoke()
                    }

                })
            }
        }
    }

    override fun bind(item: Any) {

        if (item is LegoReportBlock) {
            // Stays -1 when no sub-choice is chosen; if several are, the last one found wins, and
            // indexOf gives the first element equal to it.
            var selectedIndex = -1
            // first check is Choice index
            item.CHOICE_LIST.map { childItem ->
                if (childItem != null && childItem!!.isChoice) {
                    selectedIndex = item.CHOICE_LIST.indexOf(childItem)
                }
            }
            adapter = ChoiceAdapter(selectedIndex, listener = {
                clearErrorState(item, this@ChoiceListViewHolder)
            })

            binding.setReport(item)

            binding.headerView.setReportBlock(item)
            binding.recyclerView.apply {
                adapter = this@ChoiceListViewHolder.adapter
                // The inner list does not take part in nested scrolling with its parent.
                setNestedScrollingEnabled(false)
            }
            binding.executePendingBindings()
        }
    }
}
