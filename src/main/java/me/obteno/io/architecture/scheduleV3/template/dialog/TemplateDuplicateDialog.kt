/*
 * Shows a dialog listing failed template entries. It picks its title and description from two
 * flags: nameTitle chooses the name strings or the content strings, and staff chooses between
 * their two descriptions. onCreate sets up the window, sets the layout and then wires the views.
 * The inner adapter reads the dialog's list and flags. Each row's holder passes both flags into
 * the item binding before binding one entry.
 */
package me.obteno.io.architecture.scheduleV3.template.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.ui.base.BaseDialog
import app.binding.TempletFailBinding as ItemTemplateDuplicateBinding
import app.maternity.holder.BindableItemHolder as BaseViewHolder2
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.custom.view.IRecyclerView
import me.obteno.io.net.data.SCHTempletFailData

class TemplateDuplicateDialog(
    context: Context,
    items: List<SCHTempletFailData>,
    nameTitle: Boolean,
    staff: Boolean
) :
    BaseDialog(context, R.style.MyDialog2) {

    /**
     * Each lookup runs once, on first access, and the result is kept, so these are read only after
     * setContentView in onCreate.
     */
    val btnOk: IOTextView by lazy { findViewById<IOTextView>(R.id.btn_ok) }
    val txTitle: IOTextView by lazy { findViewById<IOTextView>(R.id.tx_title) }
    val txDesc: IOTextView by lazy { findViewById<IOTextView>(R.id.tx_desc) }
    val recyclerview: IRecyclerView by lazy { findViewById<IRecyclerView>(R.id.recyclerview) }

    private var adapter: DuplicateAdapter? = null
    private val items = items
    private val nameTitle: Boolean = nameTitle
    private val staff: Boolean = staff

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window setup runs before setContentView, which reads the nav-bar padding flag.
        setAdjustPadding(false)

        setContentView(R.layout.dialog_template_duplicate)
        setCanceledOnTouchOutside(true)

        bindViews()
    }

    fun bindViews() {

        btnOk.setOnClickListener {
            dismiss()
        }

        // When nameTitle is set and staff is false, the list is hidden and only the text shows; in
        // the other three combinations the list stays visible.
        if (nameTitle) {
            txTitle.setText(R.string.dialog_templet_blue_title_name)
            txDesc.setText(if (staff)R.string.dialog_templet_blue_title_name_desc else R.string.dialog_templet_blue_title_name_staff_desc)
            if (!staff) {
                recyclerview.visibility = View.GONE
            }
        }else{
            txTitle.setText(R.string.dialog_templet_blue_title_content)
            txDesc.setText(if (staff)R.string.dialog_templet_blue_title_content_desc else R.string.dialog_templet_blue_title_content_staff_desc)
        }
        // The adapter is attached even when the list is hidden. It reads the list passed to the
        // constructor directly, without copying it.
        adapter = DuplicateAdapter()
        recyclerview.setHasFixedSize(true)
        recyclerview.adapter = adapter
    }

    inner class DuplicateAdapter : RecyclerView.Adapter<DuplicateViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        fun getItem(i: Int): SCHTempletFailData {
            return items[i]
        }

        override fun onBindViewHolder(holder: DuplicateViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuplicateViewHolder {
            return DuplicateViewHolder.create(parent, staff, nameTitle)
        }
    }

    class DuplicateViewHolder private constructor(private val binding: ItemTemplateDuplicateBinding, private val context: Context) :
        BaseViewHolder2(binding.root) {

        companion object DuplicateViewHolderFactory {

            fun create(
                parent: ViewGroup,
                staff: Boolean,
                nameTitle: Boolean
            ): DuplicateViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView adds the row itself.
                val binding: ItemTemplateDuplicateBinding = ItemTemplateDuplicateBinding.inflate(inflater, parent, false)
                // The row binding receives staff as its last flag and nameTitle as its first flag,
                // so every row carries the same pair.
                binding.setIsLast(staff)
                binding.setIsFirst(nameTitle)
                val context = parent.context
                return DuplicateViewHolder(binding, context)
            }
        }

        override fun bind(item: Any) {
            // An item of any other type leaves the row's previous data in place.
            if (item is SCHTempletFailData) {
                item.let {
                    this.binding.setFailData(it)
                }
            }
        }
    }
}
