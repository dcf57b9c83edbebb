/*
 * Shows a dialog listing brands that have a positive collected count, with the sum of those counts
 * as a total and a dismiss button. The caller adds brands through addBrands before the dialog is
 * shown; onCreate then inflates the layout and populate reads the stored list once to fill the
 * total and hand it to the adapter. The inner adapter reads the dialog's brand list for its size
 * and puts one footer row after all brand rows. The adapter picks one of two holder types by
 * position.
 */
package me.obteno.io.architecture.fm.staff.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BrandItemBinding4
import app.binding.EmptyBinding3
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.G.FM_TYPE
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.ui.base.BaseDialog
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIdsD
import app.text.AppUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R

/**
 * The type supplies the title text placed in the description view.
 */
class FMBrandListDialog(context: Context, private val type: FM_TYPE) : BaseDialog(context, R.style.dialog_theme) {

    private val confirmButton by lazy { findViewById<IOTextView>(ResourceIds.confirm_button) }
    val recyclerView by lazy { findViewById<RecyclerView>(ResourceIds.recycler_view) }
    val descriptionView by lazy { findViewById<IOTextView>(ResourceIds.description_text) }
    val totalView by lazy { findViewById<IOTextView>(ResourceIds.total_text) }

    private val adapter: BrandAdapter = BrandAdapter()
    /**
     * Holds only brands kept by addBrands, in the order they were added.
     */
    private val brands = arrayListOf<BrandData>()

    /**
     * Layout must be set before populate, since populate touches the lazily found views and they
     * resolve only once the content view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_brand_list)
        setCanceledOnTouchOutside(true)
        populate()
    }

    /**
     * Sums COLLECT_CNT over the stored brands, so counts of 2 and 5 give AppUtils.formatInt(7);
     * with no brands the total is formatted from 0.
     */
    fun populate() {
        descriptionView.setText(type.title)
        confirmButton.setOnClickListener { dismiss() }
        var count = 0
        brands.forEach {
            count += it.COLLECT_CNT
        }
        totalView.text = AppUtils.formatInt(count)
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = adapter
        adapter.submitList(brands)
    }

    /**
     * Call before the dialog is shown, because populate reads the list only once. Entries with a
     * count of zero or less are dropped: counts 3, 0, -1 keep one brand.
     */
    fun addBrands(list: List<BrandData>) {
        if (list.isNotEmpty()) {
            this.brands.addAll(list.filter {
                it.COLLECT_CNT > 0
            })
        }
    }

    /**
     * Holds the footer row; it shows an inflated layout and takes no data.
     */
    class FooterViewHolder private constructor(private val binding: EmptyBinding3, private val context: Context) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            // nothing to bind
        }

        companion object {
            fun create(parent: ViewGroup): FooterViewHolder {
                val binding = EmptyBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                return FooterViewHolder(binding, parent.context)
            }
        }
    }

    /**
     * Holds one brand row and binds the whole BrandData object to the item layout.
     */
    class BrandViewHolder private constructor(private val binding: BrandItemBinding4, private val context: Context) : BindableItemHolder(binding.root) {


        override fun bind(item: Any) {
            if (item is BrandData) {
                binding.setBrand(item)
                // Forces the binding to apply now, so the recycled row shows the new brand before
                // it is drawn.
                binding.executePendingBindings()
            }
        }

        companion object {
            fun create(parent: ViewGroup): BrandViewHolder {
                val binding = BrandItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
                return BrandViewHolder(binding, parent.context)
            }
        }
    }

    class BrandDiffCallback : DiffUtil.ItemCallback<BrandData>() {

        override fun areItemsTheSame(oldItem: BrandData, newItem: BrandData): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: BrandData, newItem: BrandData): Boolean {
            return false
        }
    }

    inner class BrandAdapter : FooterListAdapter<BrandData>(BrandDiffCallback()) {

        /**
         * Adds one row for the footer, so three brands give four rows and an empty list still
         * shows the footer.
         */
        override fun getItemCount(): Int {
            return brands.size + 1
        }

        /**
         * Brand rows use their position as id; the footer row gets -1. With three brands,
         * positions 0 to 2 get ids 0 to 2 and position 3 gets -1.
         */
        override fun getItemId(position: Int): Long {
            if (position in 0..(itemCount - 2)) {
                return position.toLong()
            }
            return -1
        }

        override fun getItemViewType(position: Int): Int {
            // the last position holds the footer
            return if (position == itemCount - 1) 626688 else 626833
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
            // Every view type other than the brand row code gets a footer holder.
            return if (viewType == 626833) {
                BrandViewHolder.create(parent)
            } else {
                FooterViewHolder.create(parent)
            }
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            if (getItemViewType(position) == 626833) {
                // The item is looked up through getItem; it is bound only when that returns a
                // brand.
                val brand = getItem(position)
                if (brand != null) {
                    holder.bind(brand)
                }
            } else {
                // The footer holder ignores its argument, so any placeholder object is passed.
                holder.bind(Any())
            }
        }
    }

}
