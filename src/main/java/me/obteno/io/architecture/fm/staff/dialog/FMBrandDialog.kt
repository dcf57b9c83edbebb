/*
 * Shows a dialog that lists brand records with a positive collect count, followed by a footer row.
 * Callers fill a shared list through addBrands. onCreate inflates the layout and calls
 * refreshView, which sums the counts into the total label and hands that same list to the inner
 * adapter. The adapter sizes itself from the list plus one footer row. The OK button only
 * dismisses the dialog.
 */
package me.obteno.io.architecture.fm.staff.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import me.obteno.io.ui.base.BaseDialog
import butterknife.ButterKnife
import app.binding.BrandItemBinding4
import app.binding.EmptyBinding3
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.cps.R
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.G
import me.obteno.io.shared.fm.BrandData
import util.WorkplaceUtils
import app.maternity.holder.BindableItemHolder as BaseViewHolder2

class FMBrandDialog(context: Context, private val type: G.FM_TYPE) : BaseDialog(context, R.style.MyDialog) {

    /**
     * The adapter's item count and the total label both read this list, so they reflect the same
     * filtered entries.
     */
    private val brands = ArrayList<BrandData>()

    fun addBrands(list: List<BrandData>) {
        // An empty list adds nothing; otherwise records with a count of zero or less are dropped,
        // so counts 2, 0, 5 keep two records.
        if (list.isNotEmpty())
            brands.addAll(
                list.mapNotNull {
                    if (it.COLLECT_CNT > 0) it else null
                }
            )
    }

    /**
     * Lookups run on first use in refreshView, after setContentView has set the layout; resolving
     * them earlier would not find the views.
     */
    private val recycler by lazy { findViewById<RecyclerView>(R.id.recycler) }
    private val titleTotalCount by lazy { findViewById<IOTextView>(R.id.title_total_count) }
    private val totalCountLabel by lazy { findViewById<IOTextView>(R.id.total_count) }
    private val btnOk by lazy { findViewById<IOTextView>(R.id.btn_ok) }

    fun refreshView() {
        titleTotalCount.setText(type.title)
        btnOk.setOnClickListener { onOkClick(it) }
        // The total is computed on each call, so counts 2 and 5 give 7, and records added later
        // appear only after another refreshView.
        totalCountLabel.text = WorkplaceUtils.formatCount(brands.sumOf { it.COLLECT_CNT } )
        recycler.setHasFixedSize(false)
        recycler.adapter = adapter
        adapter.submitList(brands)
    }

    private fun onOkClick(it: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fm_brand)
        ButterKnife.bind(this)
        setCanceledOnTouchOutside(true)
        refreshView()
    }

    /**
     * Both checks return false, so DiffUtil treats every submitted record as a new item.
     */
    class BrandDiffCallback : DiffUtil.ItemCallback<BrandData>() {

        override fun areItemsTheSame(oldItem: BrandData, newItem: BrandData): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: BrandData, newItem: BrandData): Boolean {
            return false
        }

    }

    class FooterViewHolder private constructor(
        private val binding: EmptyBinding3,
        private val context: Context) : BaseViewHolder2(binding.root) {

        companion object {
            fun create(parent: ViewGroup) = FooterViewHolder(
                EmptyBinding3.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                parent.context
            )
        }

        override fun bind(item: Any) {
            // The footer has no item data to bind.
        }

    }

    class BrandViewHolder private constructor(
        private val binding: BrandItemBinding4,
        private val context: Context) : BaseViewHolder2(binding.root) {

        companion object {
            fun create(parent: ViewGroup) = BrandViewHolder(
                BrandItemBinding4.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                parent.context
            )
        }

        /**
         * Items that are not BrandData are ignored; executePendingBindings applies the binding at
         * once instead of on the next frame.
         */
        override fun bind(item: Any) {
            if (item is BrandData) {
                binding.setBrand(item)
                binding.executePendingBindings()
            }
        }

    }

    inner class BrandAdapter : BaseListAdapter<BrandData>(BrandDiffCallback()) {

        // One extra row for the footer.
        override fun getItemCount(): Int {
            return brands.size + 1
        }

        /**
         * Positions outside the brand range get -1, including the footer's position; with 3
         * brands, position 3 returns -1.
         */
        override fun getItemId(position: Int): Long {
            return if (position < 0 || position >= brands.size) -1L else position.toLong()
        }

        // The last row is the footer, every other row is a brand.
        override fun getItemViewType(position: Int): Int {
            // With 3 brands itemCount is 4, so position 3 gets the footer type and positions 0 to
            // 2 get the brand type.
            return if (position == itemCount - 1) 626688 else 626833
        }

        override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
            // Brand rows read their record through getItem; the footer row binds a placeholder
            // object, which its holder ignores.
            if (getItemViewType(position) == 626833) {
                val item = this.getItem(position) as BrandData?
                if (item != null)
                    holder.bind(item)
            } else {
                holder.bind(Any())
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
            return if (viewType == 626833)
                BrandViewHolder.create(parent)
            else
                FooterViewHolder.create(parent)
        }

    }

    /**
     * As an inner class it is created with this dialog instance; refreshView attaches it to the
     * recycler.
     */
    private val adapter = BrandAdapter()

}
