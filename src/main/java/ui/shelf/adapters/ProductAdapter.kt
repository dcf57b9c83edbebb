/*
 * Paged RecyclerView adapter that shows LeaderProduct items as product cards and leaves every
 * other row to FooterPagedListAdapter. getItemViewType turns the base type 626833 into
 * TYPE_PRODUCT for LeaderProduct items, and onCreateViewHolder3 builds a ProductViewHolder for
 * that type. onBindViewHolder3 passes the item to the holder's bind. ProductDiffCallback decides
 * which rows the paged list treats as unchanged.
 */
package ui.shelf.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.ProductDetailBinding
import app.callbacks.ResultListener
import app.fm.model.FMTrend
import app.image.ImageUtils
import app.maternity.holder.BindableItemHolder
import beltelix.LeaderProduct
import me.obteno.io.architecture.fm.leader.data.BradeLixDetail
import me.obteno.io.architecture.kotlin.FooterPagedListAdapter
import me.obteno.io.shared.telnolor.ProductData

class ProductAdapter(private val listener: ResultListener) :
    FooterPagedListAdapter(ProductDiffCallback()) {
    /**
     * The base type is checked first. A 626833 row becomes TYPE_PRODUCT only when it holds a
     * LeaderProduct, and such a row holding anything else keeps 626833. A base 626690 is reported
     * as 626691, and any other base type is returned unchanged.
     */
    override fun getItemViewType(i: Int): Int {
        if (super.getItemViewType(i) == 626833) {
            return if (getItem(i) is LeaderProduct) {
                TYPE_PRODUCT
            } else 626833
        }
        return if (super.getItemViewType(i) == 626690) {
            626691
        } else {
            super.getItemViewType(i)
        }
    }

    /**
     * This branches on the base type rather than on this class's override, so every 626833 row
     * gets its own item, whether or not it is a product. A null item leaves the holder untouched,
     * and all other rows are bound with an empty string.
     */
    override fun onBindViewHolder3(holder: BindableItemHolder, i: Int) {
        if (super.getItemViewType(i) == 626833) {
            val item = getItem(i)
            if (item != null) {
                holder.bind(item)
            }
        } else {
            holder.bind("")
        }
    }

    override fun onCreateViewHolder3(parent: ViewGroup, i: Int): BindableItemHolder {
        return when (i) {
            TYPE_PRODUCT -> ProductViewHolder.FACTORY.create(
                parent,
                listener,
                parent.getContext()
            )
            else -> super.onCreateViewHolder3(parent, i)
        }
    }

    class ProductViewHolder private constructor(private val binding: ProductDetailBinding, private val context: Context) : BindableItemHolder(
        binding.getRoot()
    ) {
        /**
         * Only LeaderProduct items fill the binding: the detail and trend variables, then the text
         * views, the progress line and the logo. Any other item just flushes the pending bindings,
         * so that the row is drawn with the new values in this pass.
         */
        override fun bind(item: Any) {
            if (item is LeaderProduct) {
                binding.setDetail(
                    BradeLixDetail(
                        item.brandName,
                        item.brandLogo,
                        item.id,
                        item.productName,
                        item.productModel,
                        item.formattedCollectCount,
                        item.formattedWorkplaceCount,
                        item.formattedPenetrationRate
                    )
                )
                val data = ProductData()
                data.PRODUCT_ID = item.id
                data.PRODUCT_NAME = item.productName
                data.PRODUCT_MODEL = item.productModel
                data.BRAND_LOGO = item.brandLogo
                data.BRAND_NAME = item.brandName
                binding.setTrend(FMTrend(item.id, item.brandName, data))
                binding.infoText.setText(item.productName)
                binding.priceText.setText(item.productModel)
                binding.titleText.setText(item.formattedCollectCount)
                binding.progressLine.setPercent(item.linePercent)
                ImageUtils.loadImage(context, item.brandLogo, binding.imageView)
            }
            binding.executePendingBindings()
        }

        class Factory {
            fun create(parent: ViewGroup, listener: ResultListener, context: Context): ProductViewHolder {
                // attachToParent is false because the RecyclerView adds the view itself. The
                // listener is stored as the binding's item variable once per holder, not on each
                // bind.
                val binding: ProductDetailBinding = ProductDetailBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
                )
                binding.setItem(listener)
                return ProductViewHolder(binding, context)
            }
        }

        companion object {
            val FACTORY: Factory = Factory()
        }
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Two rows match only when both are LeaderProduct with equal id and collectCount, so a
         * changed collect count makes the row count as a new item. A non-product row never
         * matches, not even itself.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is LeaderProduct &&
                newItem is LeaderProduct
            ) {
                return oldItem.id == newItem.id && oldItem.collectCount == newItem.collectCount
            }
            return false
        }

        /**
         * This reuses the identity test, so no change to any other field is detected.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return areItemsTheSame(oldItem, newItem)
        }
    }

    companion object {
        private const val TYPE_PRODUCT = 0
    }
}
