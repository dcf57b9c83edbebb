/*
 * Lets the user tick several items of a list and hands back the ticked ones on confirm. The dialog
 * edits the Item objects of its list in place and submits that same list to SelectableItemAdapter.
 * Row events come back through onResult, which flips an item and refreshes its row. An optional
 * select-all check box sets every item at once and is kept in step with the list. Confirm passes
 * the selected items, in list order, to the SelectionListener; cancel only dismisses.
 */
package me.obteno.io.architecture.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.ResultListener
import app.binding.OptionDialogItemBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.custom.view.IOCheckBox
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.custom.view.IRecyclerView
import me.obteno.io.ui.base.BaseDialog
import resources.R

/**
 * Dialog for selecting several items of a list.
 */
class MultiSelectDialog(
    context: Context,
    private val items: MutableList<Item>,
    private val listener: SelectionListener?) :
     BaseDialog(context, R.style.DialogTheme), View.OnClickListener, ResultListener {

    /**
     * Created in onCreate after setupViews, which is fine because the listeners that use it only
     * fire on later clicks.
     */
    lateinit var adapter: SelectableItemAdapter
    var message: String? = null
    /**
     * Must be set before the dialog is created, since setupViews reads it once in onCreate.
     */
    var showCheckBox: Boolean = false

    private fun setupViews() {
        val itemMessage = findViewById<IOTextView>(R.id.message)
        val checkBoxView = findViewById<IOCheckBox>(R.id.check_box)
        val confirm = findViewById<IOTextView>(R.id.confirm)
        val cancel = findViewById<IOTextView>(R.id.cancel)

        message?.let {
            itemMessage.text = it
            itemMessage.visibility = View.VISIBLE
        }

        if (showCheckBox) {
            checkBoxView.visibility = View.VISIBLE
            checkBoxView.setOnClickListener {
                onCheckBoxClicked(it)
            }
            checkBoxView.isChecked = isAllSelected()
        }

        cancel.setOnClickListener {
            onCancelClicked(it)
        }

        confirm.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    /**
     * True when no item is unselected, so an empty list counts as all selected; for [true, false]
     * find returns the second item and the result is false.
     */
    private fun isAllSelected(): Boolean {
        val allUnselected = items.find { !it.selected}
        return allUnselected == null
    }

    /**
     * Copies the check box state to every item and refreshes only the rows that changed; with the
     * box checked and items [true, false], only index 1 is updated.
     */
    private fun onCheckBoxClicked(view: View) {
        val checkBoxView = view as IOCheckBox
        items.forEachIndexed { index, item ->
            if (item.selected != checkBoxView.isChecked) {
                item.selected = checkBoxView.isChecked
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * With no listener it only dismisses; with nothing ticked the listener still gets an empty
     * list.
     */
    private fun onConfirmClicked(view: View) {
        listener?.apply {
            val itemList = mutableListOf<Item>()
            items.forEach {item ->
                if (item.selected) {
                    itemList.add(item)
                }
            }
            onSelected(itemList)
        }
        dismiss()
    }

    /**
     * The dialog is handed to the adapter as its ResultListener, which sets it on each row
     * binding. Only the first item with a matching id is changed, and it gets the opposite of the
     * reported item's selected value. For example, reporting b while b is selected unticks b, and
     * the check box then shows unchecked.
     */
    override fun onResult(item: Any) {
        if (item is Item) {
            for (index in 0 until items.size) {
                if (items[index].id == item.id) {
                    items[index].selected = !item.selected
                    adapter.notifyItemChanged(index)
                    break
                }
            }
            // The check box is updated even when showCheckBox is false, and then stays hidden.
            val checkBoxView = findViewById<IOCheckBox>(R.id.check_box)
            checkBoxView.isChecked = isAllSelected()
        }
    }

    override fun onClick(v: View?) {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.multi_select_dialog)
        setCanceledOnTouchOutside(true)
        setupViews()

        adapter = SelectableItemAdapter( this)
        val recyclerView = findViewById<IRecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        adapter.submitList(items)
    }

    /**
     * Data class for a selectable item in the list.
     */
    data class Item(
        val id: String,
        var label: String? = null,
        var selected: Boolean = true
    )

    interface SelectionListener {
        /**
         * Called with the selected items when the dialog is confirmed.
         */
        fun onSelected(selected: List<Item>)
    }

    /**
     * Adapter for the selectable items of [MultiSelectDialog]
     */
    class SelectableItemAdapter(private val listener: ResultListener) :
        FooterListAdapter<Item>(FooterListAdapter.DiffCallback()) {

        // 626833 is the view type of a selectable item
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            // Rows of any other view type are created and bound by FooterListAdapter.
            626833 -> ItemViewHolder.create(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            if (getItemViewType(position) == 626833) {
                val item = getItem(position)
                // A null item at this position is left unbound.
                item?.let {
                    holder.bind(item)
                }
            } else {
                super.onBindViewHolder(holder, position)
            }
        }

        /**
         * ViewHolder for a selectable item.
         */
        internal class ItemViewHolder(
            private val binding: OptionDialogItemBinding,
            private val context: Context) :
            BindableItemHolder(binding.root) {

            /**
             * Binds the data class to the view elements.
             */
            override fun bind(item: Any) {
                // Values that are not an Item leave the row unchanged.
                if (item is Item) {
                    binding.setOption(item)
                    binding.checkBox.isChecked = item.selected
                    binding.titleView.text = item.label
                    binding.executePendingBindings()
                }
            }

            companion object Factory {
                /**
                 * Inflates the item view and creates its holder.
                 */
                fun create(parent: ViewGroup, listener: ResultListener): ItemViewHolder {
                    val binding = OptionDialogItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                    // The dialog's listener is set on each row binding, which is how onResult is
                    // reached.
                    binding.setListener(listener)
                    return ItemViewHolder(binding, parent.context)
                }
            }
        }
    }
}
