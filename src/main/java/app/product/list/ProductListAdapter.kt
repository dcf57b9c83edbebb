/*
 * Shows selectable products through FooterListAdapter and tracks one selected row by its position.
 * selectItem unchecks the previous row and checks the new one, calling notifyItemChanged for each.
 * That rebind makes ProductViewHolder.bind copy isChecked into the select button. Rows of type
 * 626833 use ProductViewHolder; every other type falls back to the base adapter.
 */
package app.product.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProductItemBinding6
import app.callbacks.ResultListener
import app.image.ImageUtils
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.shared.telnolor.Checkable
import me.obteno.io.shared.telnolor.ProductData

/**
 * A [RecyclerView] adapter for rendering a list of selectable products.
 */
class ProductListAdapter(private val listener: ResultListener) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

    /**
     * A value of -1 means nothing is selected. getSelectedItem and selectItem only use positions
     * above -1.
     */
    var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {

        when (viewType) {

            626833 -> {
                return ProductViewHolder.create(parent = parent, listener = listener)
            }

            else -> return super.onCreateViewHolder(parent, viewType)

        }

    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {

        // The adapter does not override getItemViewType, so this is the same type that
        // onCreateViewHolder received. A null item leaves the holder unbound.
        when (super.getItemViewType(position)) {

            626833 -> {
                val item = getItem(position)
                if (item != null) {
                    holder.bind(item)
                }
            }

            else -> super.onBindViewHolder(holder, position)
        }

    }

    fun uncheckItem(position: Int) {

        val item = getItem(position)

        // Items that are not Checkable keep their state but are still refreshed.
        if (item is Checkable) {
            item.setChecked(false)
        }

        notifyItemChanged(position)
    }

    fun getSelectedItem(): Any? {
        return if (selectedPosition > -1) {
            getItem(selectedPosition)
        } else
            null
    }

    /**
     * For example, with selectedPosition 2, selectItem(5) unchecks and refreshes row 2, then
     * checks and refreshes row 5, and stores 5. Selecting the already selected row unchecks it
     * first and then checks it again, so it ends up checked.
     */
    fun selectItem(position: Int) {

        // deselect the earlier selected item
        if (selectedPosition > -1) {
            uncheckItem(selectedPosition)
        }

        val item = getItem(position)

        if (item is Checkable) {
            item.setChecked(true)
        }

        // refresh and remember the current item
        notifyItemChanged(position)
        selectedPosition = position

    }

    class ProductViewHolder private constructor(
        private val binding: ProductItemBinding6, private val context: Context
    ) : BindableItemHolder(binding.root) {

        /**
         * Set by create through also, before the holder can be bound.
         */
        private var ownListener: ResultListener? = null

        companion object {

            // shared by all holders, set whenever a holder is created
            private var listener: ResultListener? = null

            fun create(parent: ViewGroup, listener: ResultListener): ProductViewHolder {

                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ProductItemBinding6.inflate(layoutInflater, parent, false)
                // This overwrites the listener held in the companion. Each holder binds the
                // listener it was created with.
                this.listener = listener
                return ProductViewHolder(binding, parent.context).also { it.ownListener = listener }
            }

            const val spanCount = 8

        }

        /**
         * Only ProductData items are rendered. Any other type leaves the views showing whatever
         * they held before.
         */
        override fun bind(item: Any) {
            when (item) {
                is ProductData -> {
                    binding.setProduct(item)
                    binding.nameText.text = item.PRODUCT_NAME
                    binding.priceText.text = item.PRODUCT_MODEL
                    ImageUtils.loadImage(context, item.BRAND_LOGO, binding.image)
                    // This mirrors the checked flag that selectItem and uncheckItem set before
                    // calling notifyItemChanged.
                    binding.selectButton.isChecked = item.isChecked
                    // This reads the listener owned by this holder, not the one shared in the
                    // companion.
                    binding.setListener(ownListener)
                    // Applies the pending data-binding changes now rather than on the next frame,
                    // so a recycled row does not briefly show the previous product.
                    binding.executePendingBindings()
                }
            }

        }


    }

}
