/*
 * Displays a mixed list of brand group headers, products and placeholder rows, picking a row
 * layout from each item's class, the form type and two flags. getItemViewType turns each regular
 * item into a code from 0 to 4, createFooterViewHolder turns that code into a holder, and
 * bindFooter hands the item to that holder's bind. The two editable product holders follow the
 * same order on every bind: fill the layout, load the product into a CollectValueInput, swap in a
 * new text watcher and input filter, then write the current value back to the field and the
 * product and report it through the update callback. notifyProductChanged redraws a product's
 * group header and its own row by position. Codes the adapter does not handle go to the base
 * adapter.
 */
package app.fieldinput

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ResultListener
import me.obteno.io.cps.R.id as AppResources
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.binding.ProductCardBinding
import app.binding.ProductCardBinding3
import app.binding.ProductGroupViewBinding
import app.binding.ProductItemBinding3
import app.binding.ProductItemBinding8
import app.fielditem.PlaceholderItem
import app.maternity.holder.BaseItemHolder
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import app.text.AutoSizeHintHelper
import app.ui.input2.DecimalInputFilter
import app.ui.input2.MaxValueInputFilter
import me.obteno.io.architecture.kotlin.NetworkStateAdapter
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOCheckBox
import me.obteno.io.data.Account
import me.obteno.io.data.G.FM_TYPE
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

/**
 * type and collectable decide which layout a product row gets; collectable matters only for
 * SHELF_SHARE. updateCollectValueCallback goes to both editable holders, onSaved only to the count
 * holder (called from confirmReset), and listener to the group, inventory and count holders and to
 * onClick.
 */
internal class ProductListAdapter(
        private val type: FM_TYPE,
        private val collectable: Boolean = false,
        private val updateCollectValueCallback: (ProductData) -> Unit,
        private val onSaved: ((ProductData) -> Unit)? = null,
        private val listener: ResultListener
) : NetworkStateAdapter<Any, BaseItemHolder>(ProductDiffCallback()), View.OnClickListener {

    /**
     * Read on every getItemViewType call for SALES lists: true gives product rows the count card
     * (2), false the inventory card (1). The adapter does not refresh when this changes, so only
     * rows whose type is asked for afterwards use the new value.
     */
    var salesMode: Boolean = false

    /**
     * Worked cases for a product on a regular row: INVENTORY gives 2, SALES with salesMode off
     * gives 1, SHELF_SHARE with collectable on gives 4 and with it off gives 2, and any other type
     * gives 1. A regular row holding an item of another class gets the base code.
     */
    override fun getItemViewType(position: Int): Int {
        // 626833 is the view type the base adapter reports for regular list rows
        if (super.getItemViewType(position) == 626833) {
            val item: Any? = getItem(position)
            when {
                item is ProductGroupData -> return 0
                item is ProductData -> return when (type) {
                    FM_TYPE.INVENTORY -> 2
                    FM_TYPE.SALES -> if (salesMode) 2 else 1
                    FM_TYPE.SHELF_SHARE -> {
                        if (collectable) {
                            4
                        } else {
                            2
                        }
                    }
                    else -> 1
                }
                // Placeholder items always use code 3, whatever the form type.
                item is PlaceholderItem -> return 3
            }
        }
        // Non-regular positions, such as the base adapter's own state rows, keep the code the base
        // reports.
        return super.getItemViewType(position)
    }

    /**
     * On regular rows the item and its position go straight to the holder's bind. A null item is
     * skipped, so the holder keeps whatever it showed before.
     */
    override fun bindFooter(holder: BaseItemHolder, position: Int) {
        if (super.getItemViewType(position) == 626833) {
            getItem(position)?.let {
                holder.bind(it, position)
            }
        } else {
            super.bindFooter(holder, position)
        }
    }

    /**
     * These codes must stay in step with getItemViewType. Group holders get the adapter itself as
     * their click listener, so a tap on a group icon ends up in onClick below.
     */
    override fun createFooterViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return when (viewType) {
            0 -> {
                BrandGroupViewHolder.create(parent, this, listener)
            }
            1 -> {
                InventoryViewHolder.create(parent, listener)
            }
            2 -> {
                ProductCountHolder.create(parent, type, updateCollectValueCallback, onSaved, listener)
            }
            3 -> {
                PlaceholderViewHolder.create(parent)
            }
            4 -> {
                ShelfShareViewHolder.create(parent, updateCollectValueCallback)
            }
            else -> {
                super.createFooterViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Sets the count card's input back to 20, the same upper size given to AutoSizeHintHelper in
     * bindProduct, before the base recycle logic runs. onViewRecycled routes every recycled holder
     * through here.
     */
    fun resetViewHolder(holder: BaseItemHolder) {
        if (holder is ProductListAdapter.ProductCountHolder) {
            holder.binding.descriptionInput.setTextSize(20f)
        }
        super.onViewRecycled(holder)
    }

    /**
     * Editable count card with the registering user's details. fmType is handed to
     * CollectValueInput, updateCallback runs on every committed value, including the one written
     * on each bind, and onCollected runs only after a confirmed reset.
     */
    class ProductCountHolder(
            internal val binding: ProductCardBinding3,
            private val fmType: FM_TYPE,
            private val updateCallback: (ProductData) -> Unit,
            private val onCollected: ((ProductData) -> Unit)?
    ) : BaseItemHolder(binding.root) {

        /**
         * Holds this holder's product and its current value; commitCollectValue treats -1 as no
         * value.
         */
        private val collectState = CollectValueInput()
        /**
         * Kept so that the next setupInput can remove it; without the removal, each rebind of a
         * reused holder would add one more watcher to the same field.
         */
        private var inputWatcher: TextWatcher? = null
        /**
         * Built on the first showInfoDialog and reused after that, so its text stays the one built
         * from the digit limit at that first call.
         */
        lateinit var dialog: InfoDialog

        /**
         * regUserIsLeader must be non-null here, because the !! throws otherwise. The order
         * matters: the new watcher is attached in setupInput before commitCollectValue sets the
         * field text, so that setText goes through the new watcher and not the one from the
         * previous bind.
         */
        override fun bind(item: Any, position: Int) {
            if (item is ProductData) {
                binding.user = UserLegacy(
                        item.REG_USER_ID,
                        item.REG_USER_NAME,
                        item.REG_USER_IMG,
                        "",
                        if (item.regUserIsLeader!!) "1" else "0"
                )
                bindProduct(item)
                collectState.bindProduct(item, fmType)
                setupInput()
                commitCollectValue()
            }
        }


        /**
         * Hides the keyboard and clears focus so the field is not being typed in while the value
         * is stepped. value and two callbacks go to stepCollectValue: the first commits the value
         * to the field and product, the second shows the info dialog.
         */
        fun editCount(value: Int) {
            AppUtils.hideKeyboard(itemView.context, binding.descriptionInput)
            binding.descriptionInput.clearFocus()
            collectState.stepCollectValue(value, {
                commitCollectValue()
            }, {
                showInfoDialog()
            })
        }

        /**
         * After the user confirms, both value fields on the product become empty strings and the
         * product is stamped with the logged-in user and the server's current time in ISO form.
         * With no logged-in user only the values are cleared. collectState and the input field are
         * left as they are, so the row shows the reset only after it is rebound.
         */
        fun confirmReset(productData: ProductData) {
            ConfirmDialog(itemView.context, itemView.context.getString(R.string.io_vntry_fm_ppp),
                    {
                        productData.COLLECT_VAL = ""
                        productData.originCollectValue = ""
                        Account.getLoginUser()?.let {
                            productData.REG_USER_ID = it.UserId
                            productData.REG_USER_IMG = it.ProfileImage
                            productData.REG_USER_NAME = it.Name
                            productData.REG_DT = ServerTimeSync.getNow().toString(DateTimeUtils.ISO_DATE_TIME)
                        }
                        onCollected?.invoke(productData)
                    }).show()
        }

        /**
         * Worked values: a current value of 12 puts "12" in the field and COLLECT_VAL, while -1
         * clears the field and sets COLLECT_VAL to null. updateCallback runs whenever a product is
         * loaded, even if the value did not change.
         */
        internal fun commitCollectValue() {
            binding.descriptionInput.setText(if (collectState.getCollectValue() == -1L) null
            else collectState.getCollectValue().toString())
            collectState.getProduct()?.let {
                it.COLLECT_VAL = if (collectState.getCollectValue() != -1L) {
                    collectState.getCollectValue().toString()
                } else {
                    null
                }
                updateCallback(it)
            }
        }

        /**
         * regDtLabel is filled before the product goes into the binding so the layout can read it,
         * and executePendingBindings applies the views at once, before setupInput changes the same
         * field. The auto-size wrapper is applied on every call, even when product is null.
         */
        fun bindProduct(product: ProductData?) {
            product?.let {
                it.regDtLabel = DateTimeUtils.formatLocalizedDateTime(it.REG_DT,
                        DateTimeUtils.LOCALIZED_FULL_DATE_TIME)
                binding.productData = it
                binding.holder = this
                binding.executePendingBindings()
            }
            AutoSizeHintHelper(10f, 20f, 2f).wrapWithLayout(binding.descriptionInput, itemView.context)
        }

        /**
         * A new text watcher is added on every bind, and the one from the previous bind is removed. When the
         * input is rejected, either the info dialog or the limit toast is shown, and then the
         * field is cleared.
         */
        fun setupInput() {

            // The rejection callback gets a flag: true means the info dialog, false means the
            // value-limit toast.
            val watcher = collectState.bindCollectInput(
                    binding.descriptionInput,
                    updateCallback,
                    object : ((Boolean) -> Unit) {
                        override fun invoke(infoMode: Boolean) {
                            if (infoMode) {
                                showInfoDialog()
                            } else {
                                showLimitWarning()
                            }
                            binding.descriptionInput.setText("")
                        }
                    })
            // Removing the previous watcher before adding the new one keeps exactly one watcher
            // from this holder on the field.
            inputWatcher?.let { binding.descriptionInput.removeTextChangedListener(it) }
            binding.descriptionInput.addTextChangedListener(watcher)
            inputWatcher = watcher
            // Assigning filters replaces the whole array, so only one filter is active. A positive
            // value limit uses a maximum-value filter, otherwise a decimal filter bounded by the
            // digit limit.
            if (collectState.getValueLimit() > 0) {
                binding.descriptionInput.filters = arrayOf<InputFilter>(MaxValueInputFilter(binding.root.context, collectState
                        .getValueLimit()))
            } else {
                binding.descriptionInput.filters = arrayOf<InputFilter>(DecimalInputFilter(binding.root.context,
                        collectState.getDigitLimit(),
                        -1,
                        true))
            }

            // The cursor is shown only while the field has focus.
            binding.descriptionInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> binding.descriptionInput.isCursorVisible = hasFocus }
        }

        /**
         * The first line always names the digit limit, and a second line about it is added only
         * when the limit is above zero.
         */
        fun showInfoDialog() {
            val context = itemView.context
            val message = StringBuilder()
            message.append(context.getString(R.string.io_vntry_fm_lbl9, collectState.getDigitLimit().toString()))
            if (collectState.getDigitLimit() > 0) {
                message.append("\n")
                message.append(context.getString(R.string.io_vntry_fm_lbl8, collectState.getDigitLimit().toString()))
            }

            if (!::dialog.isInitialized) {
                dialog = InfoDialog(context,
                        InfoDialog.DIALOG_TYPE.ICON).setMessageAndSub(context.getString(R.string.io_vntry_fm_info),
                        message.toString(),
                        R.drawable.ic_info)
            }
            // Guards against showing the same dialog twice when rejections come in quick
            // succession.
            if (!dialog.isShowing) dialog.show()
        }

        /**
         * Toast with the warning text and the value limit formatted as an integer.
         */
        fun showLimitWarning() {
            val context = itemView.context
            IOToast.makeFromText(context,
                    context.getString(R.string.io_vntry_fm_warning)
                            + "\n" + context.getString(R.string.io_vntry_fm_lbl13,
                            AppUtils.formatInt(collectState.getValueLimit()))).show()
        }

        companion object {
            fun create(
                    parent: ViewGroup,
                    type: FM_TYPE,
                    updateCollectValueCallback: (ProductData) -> Unit,
                    onCollected: ((ProductData) -> Unit)?,
                    listener: ResultListener
            ): ProductCountHolder {
                // Inflated against the parent for layout params but not attached, since the
                // RecyclerView attaches the view itself.
                val binding = ProductCardBinding3.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                // The listener goes into the binding once at creation, not on each bind.
                binding.schedule = listener
                return ProductCountHolder(binding, type, updateCollectValueCallback, onCollected)
            }
        }
    }

    /**
     * Static row: bind ignores the item and only flushes the binding.
     */
    internal class PlaceholderViewHolder(
            private val binding: ProductItemBinding8,
            private val context: Context
    ) : BaseItemHolder(binding.root) {

        override fun bind(item: Any, position: Int) {
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): PlaceholderViewHolder {
                val binding = ProductItemBinding8.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return PlaceholderViewHolder(binding, parent.context)
            }
        }
    }

    /**
     * Group header row showing the brand name with its collected label, a collapse icon and a
     * check box.
     */
    internal class BrandGroupViewHolder(
            private val binding: ProductGroupViewBinding,
            private val context: Context, private val clickListener: View.OnClickListener,
            private val listener: ResultListener
    ) : BaseItemHolder(binding.root) {

        override fun bind(item: Any, position: Int) {
            if (item is ProductGroupData) {
                binding.groupData = item
                // The icon carries BRAND_ID as its tag, so the shared click listener can tell from
                // the view alone which group was tapped.
                binding.icon.setTag(item.BRAND_ID)
                binding.executePendingBindings()
                // Set after executePendingBindings, so this text stays even if the layout also
                // binds the label.
                binding.label.text = item.BRAND_NAME + item.getCollectedLabel()
                // Collapsed groups show the down icon, expanded ones the up icon.
                if (item.isCollapsed) {
                    binding.icon.setImageResource(R.drawable.group_down)
                } else {
                    binding.icon.setImageResource(R.drawable.group_up)
                }
                // Icon taps are passed to the click listener given at creation, which is the
                // adapter.
                binding.icon.setOnClickListener({ v -> clickListener.onClick(v) })
                // Listeners are set again on each bind so the closure always points at the item
                // currently shown; the check box state is copied into the group before it is
                // reported.
                binding.checkBox.setOnClickListener { v ->
                    item.isChecked = (v as IOCheckBox).isChecked
                    listener.onResult(item)
                }
            }
        }

        companion object {
            fun create(
                    parent: ViewGroup,
                    onClickListener: View.OnClickListener,
                    listener: ResultListener
            ): BrandGroupViewHolder {
                val binding = ProductGroupViewBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return BrandGroupViewHolder(binding, parent.context, onClickListener, listener)
            }
        }
    }

    /**
     * Every view type, base codes included, goes through createFooterViewHolder, whose else branch
     * returns the base holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createFooterViewHolder(parent, viewType)
    }

    /**
     * Every holder this adapter creates is a BaseItemHolder, which is why this cast holds.
     */
    override fun onBindViewHolder(holderFooter: RecyclerView.ViewHolder, position: Int) {
        bindFooter(holderFooter as BaseItemHolder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        resetViewHolder(holder as BaseItemHolder)
    }

    /**
     * Only views with the btn_track id are handled, and the view itself is passed to
     * listener.onResult; any other id is ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                AppResources.btn_track -> listener.onResult(v)
                else -> {
                }
            }
        }
    }

    /**
     * Groups are matched by BRAND_ID and products by PRODUCT_ID; a group and a product are never
     * the same item.
     */
    class ProductDiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is ProductGroupData && newItem is ProductGroupData) {
                oldItem.BRAND_ID == newItem.BRAND_ID
            } else if (oldItem is ProductData && newItem is ProductData) {
                oldItem.PRODUCT_ID == newItem.PRODUCT_ID
            } else {
                false
            }
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is ProductGroupData && newItem is ProductGroupData) {
                    // Group contents are compared with referential equality on CNT_COLLECTED. For
                    // products, contents count as equal whenever the IDs match, so a product that
                    // keeps its ID is not redrawn by a list update alone; notifyProductChanged
                    // redraws such rows by position.
                    oldItem.CNT_COLLECTED === newItem.CNT_COLLECTED
                } else if (oldItem is ProductData && newItem is ProductData) {
                    oldItem.PRODUCT_ID == newItem.PRODUCT_ID
                } else {
                    false
                }
    }

    /**
     * Example: for the list [group A, p1, p2] and product p2 of brand A, index 0 is notified first
     * and then index 2. A header or row not found in the list (index -1) is skipped. RecyclerView
     * throws IllegalStateException when notified while it is computing a layout or scrolling; that
     * case is passed to exceptionCallback with the index involved, and the product row is still
     * tried after a failure on the header.
     */
    fun notifyProductChanged(product: ProductData, exceptionCallback: (Int) -> Unit) {

        var index = getCurrentList().indexOfFirst {
            it is ProductGroupData && it.BRAND_ID == product.BRAND_ID
        }
        if (index > -1) {
            try {
                notifyItemChanged(index)
                // This second call on the group index runs only when the call above did not
                // throw, and it is inside the try block.
                notifyItemChanged(index)
            } catch (e: IllegalStateException) {
                exceptionCallback(index)
            }
        }

        index = getCurrentList().indexOfFirst {
            it is ProductData && it.PRODUCT_ID == product.PRODUCT_ID
        }
        if (index > -1) {
            try {
                notifyItemChanged(index)
            } catch (e: IllegalStateException) {
                exceptionCallback(index)
            }
        }
    }

    /**
     * Shelf-share row following the same bind, commit and watcher order as the count card, but on
     * quantityInput, with no user details and no reset. Its form type is always SHELF_SHARE.
     */
    class ShelfShareViewHolder(
            private val binding: ProductItemBinding3,
            private val fmType: FM_TYPE,
            private val updateCallback: (ProductData) -> Unit
    ) : BaseItemHolder(binding.root) {

        override fun bind(item: Any, position: Int) {
            if (item is ProductData) {

                bindProduct(item)
                collectState.bindProduct(item, fmType)
                setupInput()
                commitCollectValue()
            }
        }

        /**
         * Declared after bind but set up when the holder is built, so it exists before any bind.
         */
        private val collectState = CollectValueInput()
        /**
         * Kept so the next setupInput can remove it before adding a new one.
         */
        private var inputWatcher: TextWatcher? = null

        /**
         * Same steps as the count card: hide the keyboard and clear focus, then step the value,
         * committing on success and showing the count dialog on the other path.
         */
        fun editCount(value: Int) {
            AppUtils.hideKeyboard(itemView.context, binding.quantityInput)
            binding.quantityInput.clearFocus()
            collectState.stepCollectValue(value, {
                commitCollectValue()
            }, {
                showCountDialog()
            })
        }

        /**
         * A new dialog is built on every call, with a digit-limit line plus a second line only
         * when the limit is above zero.
         */
        private fun showCountDialog() {
            val context = itemView.context
            val message = StringBuilder()
            message.append(context.getString(R.string.io_vntry_fm_lbl9, collectState.getDigitLimit().toString()))
            if (collectState.getDigitLimit() > 0) {
                message.append("\n")
                message.append(context.getString(R.string.io_vntry_fm_lbl8,
                        collectState.getDigitLimit().toString()))
            }

            InfoDialog(context, InfoDialog.DIALOG_TYPE.ICON)
                    .setMessageAndSub(context.getString(R.string.io_vntry_fm_info),
                            message.toString(),
                            R.drawable.ic_info)
                    .show()
        }

        /**
         * Fills regDtLabel before binding and flushes the binding at once. The auto-size wrapper
         * is applied even when product is null.
         */
        private fun bindProduct(product: ProductData?) {
            product?.let {
                it.regDtLabel = DateTimeUtils.formatLocalizedDateTime(it.REG_DT,
                        DateTimeUtils.LOCALIZED_FULL_DATE_TIME)
                binding.product = it
                binding.setHolder(this)
                binding.executePendingBindings()
            }
            AutoSizeHintHelper(10f,
                    20f,
                    2f
            ).wrapWithLayout(binding.quantityInput, itemView.context)
        }

        /**
         * Only one filter stays active: a maximum-value filter when the value limit is positive,
         * otherwise a decimal filter bounded by the digit limit. The rejection callback's flag
         * picks the dialog (true) or the toast (false), and the field is then cleared.
         */
        fun setupInput() {
            val watcher = collectState.bindCollectInput(binding.quantityInput,
                    updateCallback,
                    object : ((Boolean) -> Unit) {
                        override fun invoke(infoMode: Boolean) {
                            if (infoMode) {
                                showCountDialog()
                            } else {
                                showLimitWarning()
                            }
                            binding.quantityInput.setText("")
                        }
                    })
            inputWatcher?.let { binding.quantityInput.removeTextChangedListener(it) }
            binding.quantityInput.addTextChangedListener(watcher)
            inputWatcher = watcher

            if (collectState.getValueLimit() > 0) {
                binding.quantityInput.filters = arrayOf<InputFilter>(MaxValueInputFilter(binding.root.context,
                        collectState.getValueLimit()))
            } else {
                binding.quantityInput.filters = arrayOf<InputFilter>(DecimalInputFilter(binding.root.context,
                        collectState.getDigitLimit(),
                        -1,
                        true))
            }

            binding.quantityInput.onFocusChangeListener = android.view.View.OnFocusChangeListener { v, hasFocus -> binding.quantityInput.isCursorVisible = hasFocus }
        }

        private fun showLimitWarning() {
            val context = itemView.context
            IOToast.makeFromText(context,
                    context.getString(R.string.io_vntry_fm_warning)
                            + "\n" + context.getString(R.string.io_vntry_fm_lbl13,
                            AppUtils.formatInt(collectState.getValueLimit()))).show()
        }

        /**
         * -1 clears the field and sets COLLECT_VAL to null; any other value is written as text to
         * both. updateCallback runs whenever a product is loaded.
         */
        private fun commitCollectValue() {
            binding.quantityInput.setText(if (collectState.getCollectValue() == -1L) null
            else collectState.getCollectValue().toString())

            collectState.getProduct()?.let {
                it.COLLECT_VAL = if (collectState.getCollectValue() != -1L) {
                    collectState.getCollectValue().toString()
                } else {
                    null
                }
                updateCallback(it)
            }
        }

        companion object {
            fun create(
                    parent: ViewGroup,
                    updateCollectValueCallback: (ProductData) -> Unit
            ): ShelfShareViewHolder {
                val binding = ProductItemBinding3.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return ShelfShareViewHolder(binding,
                        FM_TYPE.SHELF_SHARE,
                        updateCollectValueCallback)
            }
        }
    }

    /**
     * Read-only product card showing the product and the user who registered it.
     */
    class InventoryViewHolder(
            private val binding: ProductCardBinding,
            private val context: Context
    ) : BaseItemHolder(binding.root) {

        override fun bind(item: Any, position: Int) {
            if (item is ProductData) {
                // regUserIsLeader must be non-null, because the !! throws otherwise.
                binding.user = UserLegacy(
                        item.REG_USER_ID,
                        item.REG_USER_NAME,
                        item.REG_USER_IMG,
                        "",
                        if (item.regUserIsLeader!!) "1" else "0")
                binding.productData = item
                binding.executePendingBindings()
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: ResultListener): InventoryViewHolder {
                val binding = ProductCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                // The listener is stored in the binding once, when the holder is created.
                binding.iconData = listener
                return InventoryViewHolder(binding, parent.context)
            }
        }
    }
}
