/*
 * Binds a report block to a card of single-choice entries shown in a nested list. Bind finds the
 * chosen entry and builds an adapter that tracks one selected position, along with a callback that
 * clears the block's error state. Clicking an entry clears the previous entry's flag and value and
 * redraws that entry through a payload. It then marks the clicked entry and shows the free-text
 * input only for entries whose IS_ETC is "1". Clicking the selected entry again deselects it.
 * Every click and every edit of the free-text input fire the error-clearing callback.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import dm.RadioBinding
import app.maternity.holder.BindableItemHolder as BaseViewHolder2
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.cps.R
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.net.data.LegoReportBlockSubChoice

/** Shows a [LegoReportBlock] whose choices can be picked one at a time. */
class LGRDetailRadioViewHolder private constructor(val binding: RadioBinding) : BaseViewHolder2(binding.root) {

    companion object Factory {

        fun create(parent: ViewGroup): LGRDetailRadioViewHolder {
            val binding = RadioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LGRDetailRadioViewHolder(binding)
        }

    }

    lateinit var adapter: RadioAdapter

    override fun bind(item: Any) {
        when (item) {
            is LegoReportBlock -> {
                // The last chosen entry wins
                var initiallySelected = -1
                // Each flagged entry overwrites the index, so flags [false, true, true] give 2,
                // and no flag leaves -1, meaning nothing is selected.
                item.CHOICE_LIST.map {
                    if (it?.isChoice == true) {
                        initiallySelected = item.CHOICE_LIST.indexOf(it)
                    }
                }

                adapter = RadioAdapter(initiallySelected) {
                    if (!TextUtils.isEmpty(item.errorMessage)) {
                        item.errorMessage = ""
                        binding.errorTextView.visibility = View.GONE
                        binding.errorMarkView.visibility = View.GONE
                        binding.contentLayout.setBackgroundResource(R.drawable.xml_rect_r20_w)
                    }
                }

                binding.setBlock(item)
                binding.header.setBlock(item)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.isNestedScrollingEnabled = false
                binding.executePendingBindings()
            }
        }
    }

    /**
     * selectedPosition is -1 when no entry is selected, otherwise it is the index of the chosen
     * entry.
     */
    inner class RadioAdapter(private var selectedPosition: Int, private var onSelected: (() -> Unit)?) :
            ListAdapter<Any, RadioViewHolder>(BaseListAdapter.DiffCallback()) {

        /**
         * Keyed by cell, so a rebound cell can detach the watcher it added before.
         */
        private val etcWatchers = HashMap<RadioViewHolder, TextWatcher>()

        private fun onChoiceClicked(position: Int, holder: RadioViewHolder, view: View) {
            // Fires before the selection logic, so any click, even one that deselects, clears the
            // block's error.
            onSelected?.invoke()

            // For example, with 2 selected, a click on 0 clears entry 2's flag and value, redraws
            // it, marks 0 and sets selectedPosition to 0.
            if (selectedPosition != position) {
                if (selectedPosition >= 0) {
                    // Necessary to notify the adapter to redraw the previously selected item accordingly
                    (getItem(selectedPosition) as LegoReportBlockSubChoice).isChoice = false
                    (getItem(selectedPosition) as LegoReportBlockSubChoice).valueString = null
                    // The payload sends the redraw to the payload overload, which unchecks the
                    // button and hides the input without a full rebind.
                    notifyItemChanged(selectedPosition, false)
                }

                holder.binding.choice?.isChoice = true

                // Only entries whose IS_ETC is "1" show the free-text input. Any other entry hides
                // it.
                if ("1" == holder.binding.choice?.IS_ETC) {
                    holder.binding.etcInput.visibility = View.VISIBLE
                } else {
                    holder.binding.etcInput.visibility = View.GONE
                }

                selectedPosition = position

            } else {
                // Here the previous selection is the clicked entry itself, so its flag and value
                // are cleared and it is redrawn unchecked, which toggles it off.
                if (selectedPosition >= 0) {
                    // Necessary to notify the adapter to redraw the previously selected item accordingly
                    (getItem(selectedPosition) as LegoReportBlockSubChoice).isChoice = false
                    (getItem(selectedPosition) as LegoReportBlockSubChoice).valueString = null
                    notifyItemChanged(selectedPosition, false)
                }

                holder.binding.choice?.isChoice = false

                // -1 means the next click on any entry is treated as a new selection.
                selectedPosition = -1
            }
        }

        override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
            val item = (getItem(position) as LegoReportBlockSubChoice?)

            if (item != null) {
                holder.bind(item)

                holder.binding.choiceButton.setOnClickListener {
                    onChoiceClicked(position, holder, it)
                }

                // The cell's previous watcher is removed before a new one is added, so a recycled
                // cell holds one watcher; it only triggers the error-clearing callback.
                etcWatchers.remove(holder)?.let { holder.binding.etcInput.removeTextChangedListener(it) }
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        onSelected?.invoke()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                }
                holder.binding.etcInput.addTextChangedListener(watcher)
                etcWatchers[holder] = watcher
            }
        }

        /**
         * Deselection redraws arrive with a non-empty payload list, while plain binds arrive with
         * an empty one.
         */
        override fun onBindViewHolder(holder: RadioViewHolder, position: Int, payloads: MutableList<Any>) {
            // Any payload means the entry was deselected
            if (payloads.isNotEmpty()) {
                holder.binding.choiceButton.isChecked = false
                holder.binding.etcInput.visibility = View.GONE
                // Returning skips the full bind, so the click listener and the watcher attached
                // earlier stay in place.
                return
            }

            // With no payload, RecyclerView's default forwards to the two-argument bind above.
            super.onBindViewHolder(holder, position, payloads)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
            // Every entry uses the same cell layout, so viewType is ignored.
            return RadioViewHolder.create(parent)
        }
    }
}
