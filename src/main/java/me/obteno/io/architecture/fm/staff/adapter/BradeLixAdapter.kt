/*
 * Shows a mixed RecyclerView list of brand group headers, product rows and list headers, using one
 * of five row layouts per item. getItemViewType maps each item's class, together with the
 * adapter's FM_TYPE, collectEnabled flag and mutable locked flag, to a number. createHolder turns
 * that number into a holder, and onBindViewHolder passes the item to that holder's bind. The two
 * entry holders each keep a CollectState: bind loads the product into it, rebuilds the text
 * watcher and input filter from its limits, then writes its value back to both the field and the
 * product, reporting through updateCollectValueCallback. Group arrow and checkbox clicks go out
 * through ItemClickListener, and notifyProductChanged refreshes one product's row and its brand
 * header.
 */
package me.obteno.io.architecture.fm.staff.adapter

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import me.obteno.io.data.Account
import event.ItemClickListener
import databinding.FmBrandItemBinding
import databinding.FmBulkUploadBinding
import databinding.FmPlaceholderBinding
import databinding.FmRecentUploadBinding
import databinding.FmUserInfoBinding

import viewholder.BaseViewHolder
import util.DecimalInputFormatter
import me.obteno.io.ui.util.IOToast
import util.WorkplaceUtils

import me.obteno.io.architecture.kotlin.BaseListAdapter3
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOCheckBox
import me.obteno.io.data.G.FM_TYPE
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.user.UserLegacy

import app.util.ServerClock as Clock
import datetime.DateFormats
import model.ListHeaderItem
import inputfilter.MaxValueInputFilter
import inputfilter.RangeInputFilter

/**
 * The FM_TYPE and collectEnabled flag fix which layout product rows get.
 * updateCollectValueCallback receives a product whenever its collected value is written, and
 * deleteCallback receives a product after a confirmed delete. The adapter itself is the
 * View.OnClickListener that BrandGroupViewHolder uses for arrow clicks.
 */
class BradeLixAdapter(
    private val type: FM_TYPE,
    private val collectEnabled: Boolean = false,
    private val updateCollectValueCallback: (productData: ProductData) -> Unit,
    private val deleteCallback: ((productData: ProductData) -> Unit)? = null,
    private val listener: ItemClickListener) : BaseListAdapter3<Any>(ProductDiffCallback()),
    View.OnClickListener {

    /**
     * Read by getItemViewType only for SALES lists: true gives product rows type 2
     * (BulkUploadViewHolder), false gives type 1 (UserInfoViewHolder). A change reaches a row only
     * when RecyclerView asks for its type again, such as after a notify call.
     */
    var locked: Boolean = false

    override fun onClick(v: View?) {
        // Only the brand arrow is handled, and the view itself is passed on; its tag holds the
        // BRAND_ID set in BrandGroupViewHolder.bind. A null view or any other id does nothing.
        when(v?.id){
            R.id.arrow -> listener.onItemClick(v)
        }
    }



    /**
     * Example: a ProductData in a SHELF_SHARE list with collectEnabled gives 4
     * (RecentLoadingUploadViewHolder), and in a SALES list with locked false it gives 1
     * (UserInfoViewHolder). ProductGroupData gives 0, ListHeaderItem gives 3, and any other class
     * keeps the base type. These numbers must match the branches in createHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // 626833 is the base adapter's view type for regular list items
        if (super.getItemViewType(position) == 626833) {
            val data = getItem(position)
            return when (data) {
                is ProductGroupData -> {
                    0
                }
                is ProductData -> {
                    when (type) {
                        FM_TYPE.SHELF_SHARE -> {
                            if (collectEnabled) 4 else 2
                        }
                        FM_TYPE.INVENTORY -> 2
                        FM_TYPE.SALES -> when (locked) {
                            true -> 2
                            false -> 1
                        }
                        else -> 1
                    }
                }
                is ListHeaderItem -> {
                    3
                }
                else -> super.getItemViewType(position)
            }
        }
        // Rows to which the base adapter gives another type keep that type unchanged.
        return super.getItemViewType(position)
    }

    /**
     * Regular items are bound by passing the item and its position to the holder's own bind, and a
     * null item leaves the holder as it was. All other view types go to the base adapter.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (super.getItemViewType(position) == 626833) {
            val data = getItem(position)
            if (data != null) {
                holder.bind(data, position)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Each branch mirrors a number from getItemViewType. Unknown numbers, including the base
     * adapter's own, fall through to super.createHolder.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType){
            0 -> BrandGroupViewHolder.create(parent, this, listener)
            1 -> UserInfoViewHolder.create(parent, listener)
            2 -> BulkUploadViewHolder.create(parent, type,
                updateCollectValueCallback, deleteCallback, listener)
            3 -> PlaceholderViewHolder.create(parent)
            4 -> RecentLoadingUploadViewHolder.create(parent, updateCollectValueCallback)
            else -> super.createHolder(parent, viewType)
        }
    }

    /**
     * One brand header with its collected label, an expand/collapse arrow and a checkbox. Arrow
     * clicks go to clickListener (the adapter), and checkbox clicks send the group itself to
     * listener.
     */
    class BrandGroupViewHolder private constructor(
            private val binding: FmBrandItemBinding,
            private val context: Context,
            private val clickListener: View.OnClickListener,
            private val listener: ItemClickListener) : BaseViewHolder(binding.root) {

        override fun bind(item: Any, position: Int) {
            if (item is ProductGroupData){
                binding.productGroup = item
                // The arrow click only passes on the view, so this tag is how the listener learns
                // which brand was tapped.
                binding.arrow.tag = item.BRAND_ID
                binding.executePendingBindings()

                // Name and collected label are joined with no separator, so any spacing has to
                // come from getCollectedLabel.
                val brand = item.BRAND_NAME + item.getCollectedLabel()
                binding.brandTextview.text = brand

                // A collapsed group shows the dropdown icon and an expanded one the dropup icon;
                // isCollapsed is only read here, never changed.
                if (item.isCollapsed) {
                    binding.arrow.setImageResource(R.drawable.svg_btn_dropdown_bk_n)
                } else {
                    binding.arrow.setImageResource(R.drawable.svg_btn_dropup_bk_n)
                }
                // Listeners are set again on every bind, so a recycled holder acts on the item it
                // currently shows.
                binding.arrow.setOnClickListener { clickListener.onClick(it) }

                binding.checkBox.setOnClickListener{
                    // The checkbox state is copied into the item before the listener runs, so the
                    // listener already sees the new isChecked value.
                    item.isChecked = (it as IOCheckBox).isChecked
                    listener.onItemClick(item)
                }
            }
        }

        companion object Factory {
            fun create(parent: ViewGroup, onClickListener: View.OnClickListener, listener: ItemClickListener): BrandGroupViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FmBrandItemBinding.inflate(layoutInflater, parent, false)
                return BrandGroupViewHolder(binding, parent.context, onClickListener, listener)
            }
        }
    }

    /**
     * Row for product types that map to view type 1, showing the product together with the user
     * who registered it.
     */
    class UserInfoViewHolder private constructor(
        val binding: FmUserInfoBinding,
        private val context: Context): BaseViewHolder(binding.root) {

        override fun bind(item: Any, position: Int) {
            if (item is ProductData){
                // The writer is built from the product's REG_USER fields, with the leader flag
                // turned into the string "1" or "0".
                binding.writer = UserLegacy(item.REG_USER_ID, item.REG_USER_NAME, item.REG_USER_IMG, "", if(item.regUserIsLeader) "1" else "0")
                binding.product = item
                binding.executePendingBindings()
            }
        }

        companion object Factory {
            fun create(parent: ViewGroup, listener: ItemClickListener): UserInfoViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FmUserInfoBinding.inflate(layoutInflater, parent, false)
                // The click listener is stored on the binding once, when the holder is created,
                // not on each bind.
                binding.listener = listener
                return UserInfoViewHolder(binding, parent.context)
            }
        }
    }

    /**
     * Entry row for a product's collected value. collectState is reused across binds, and
     * textWatcher remembers the watcher added last so the next bind can remove it.
     */
    class BulkUploadViewHolder private constructor(
        val binding: FmBulkUploadBinding,
        private val fmType: FM_TYPE,
        private val updateCollectValueCallback: (productData: ProductData) -> Unit,
        private val deleteCallback: ((productData: ProductData) -> Unit)?): BaseViewHolder(binding.root) {

        /**
         * Kept between calls so showRangeDialog can tell whether its dialog is already on screen.
         */
        lateinit var dialog: InfoDialog
        private var collectState: CollectState = CollectState()
        private var textWatcher: TextWatcher? = null
        companion object Factory {
            fun create(parent: ViewGroup, type: FM_TYPE,
                       updateCollectValueCallback: (productData: ProductData) -> Unit,
                       deleteCallback: ((productData: ProductData) -> Unit)?,
                       listener: ItemClickListener): BulkUploadViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FmBulkUploadBinding.inflate(layoutInflater, parent, false)
                binding.listener = listener
                return BulkUploadViewHolder(binding, type, updateCollectValueCallback, deleteCallback)
            }
        }

        /**
         * Order matters: collectState must be bound to the item before setupLayout, which reads
         * its maxValue and decimalPlaces. updateCollectValue then pushes the state's value into
         * both the field and the product.
         */
        override fun bind(item: Any, position: Int) {
            if (item is ProductData) {
                binding.writer = UserLegacy(
                    item.REG_USER_ID,
                    item.REG_USER_NAME, item.REG_USER_IMG, "",
                    if (item.regUserIsLeader) "1" else "0"
                )

                bindProductData(item)

                collectState.bind(item, fmType)

                // setup the collect value change event
                setupLayout()
                updateCollectValue()
            }
        }

        private fun bindProductData(item: ProductData?){
            item?.let {
                // The formatted registration date is stored on the product itself, so it is
                // already set when the product is handed to the binding below.
                it.regDtLabel = DateFormats.reformat(it.REG_DT, DateFormats.LABEL_FORMAT)
                binding.product = it
                // Exposes this holder to the layout's binding, where changeValue and confirmDelete
                // are public.
                binding.holder = this
                binding.executePendingBindings()
            }

            // The formatter is attached on every bind, even when item is null. Its 20f is the same
            // size that onViewRecycled restores.
            DecimalInputFormatter(10f, 20f, 2f).attach(binding.productCount, binding.root.context)
        }

        private fun setupLayout(){
            // TextWatcher
            textWatcher?.let { binding.productCount.removeTextChangedListener(it) }
            // The old watcher is removed first because addTextChangedListener adds rather than
            // replaces. Without that, every watcher from earlier binds would run on each
            // keystroke.
            binding.productCount.addTextChangedListener(
                collectState.createTextWatcher(
                    binding.productCount,
                    updateCollectValueCallback
                ) {
                    // The flag picks the message: true shows the range dialog and false the
                    // value-limit toast. Either way the rejected text is cleared.
                    if (it) showRangeDialog() else showValueLimitDialog()
                    binding.productCount.setText("")
                }.also { textWatcher = it })

            // InputFilter
            if (collectState.maxValue() > 0) {
                // A positive maxValue caps input with MaxValueInputFilter, while zero or a
                // negative value falls back to RangeInputFilter driven by decimalPlaces. Assigning
                // filters replaces any filters set on an earlier bind.
                binding.productCount.filters =
                    arrayOf<InputFilter>(MaxValueInputFilter(binding.root.context, collectState.maxValue()))
            } else {
                binding.productCount.filters = arrayOf<InputFilter>(
                    RangeInputFilter(
                        binding.root.context,
                        collectState.decimalPlaces(),
                        -1,
                        true
                    )
                )
            }

            // edittext cursor visibility
            binding.productCount.setOnFocusChangeListener { _, hasFocus ->
                binding.productCount.isCursorVisible = hasFocus
            }
        }

        private fun showRangeDialog(){
            val context = binding.root.context
            val message = StringBuilder()
            message.append(context.getString(R.string.inputfilter_range_integer, collectState.decimalPlaces().toString()))
            // With decimalPlaces 0 the message has the integer line only; with 2, a second line
            // about the decimal part is added.
            if (collectState.decimalPlaces() > 0){
                message.append("\n")
                message.append(context.getString(R.string.inputfilter_range_decimal, collectState.decimalPlaces().toString()))
            }
            // The dialog is rebuilt whenever it is not showing, so its message follows the
            // current decimalPlaces.
            if (!::dialog.isInitialized || !dialog.isShowing) {
                dialog = InfoDialog(context, InfoDialog.DIALOG_TYPE.ICON).
                        setContent(
                            context.getString(R.string.inputfilter_range_title),
                            message.toString(),
                            R.drawable.svg_icon_warning_popup)
            }
            // A dialog already on screen is neither rebuilt nor shown a second time.
            if (!dialog.isShowing) dialog.show()
        }

        private fun showValueLimitDialog(){
            val context = binding.root.context
            // The message is the title, then on a second line the maxValue formatted by
            // WorkplaceUtils.formatNumber.
            IOToast.makeFromText(context,
                context.getString(R.string.inputfilter_value_limit_title) + "\n" + context.getString(R.string.inputfilter_value_limit_integer, WorkplaceUtils.formatNumber(collectState.maxValue())))
                .show()
        }

        /**
         * The keyboard and focus are dropped before collectState changes the value, so the field
         * is not being edited when updateCollectValue rewrites its text. collectState.changeValue
         * receives updateCollectValue and showRangeDialog as its two callbacks.
         */
        fun changeValue(position: Int){
            WorkplaceUtils.hideKeyboard(binding.root.context, binding.productCount)
            binding.productCount.clearFocus()

            collectState.changeValue(position,
                { updateCollectValue() },
                { showRangeDialog() })
        }

        // clears the collected value and registers the current user and date
        fun confirmDelete(productData: ProductData){
            // Nothing changes until the user confirms, and then both values become empty strings.
            // With no logged-in user the REG_ fields keep their old values. With a null
            // deleteCallback nobody is told, but the product is still cleared.
            val title = binding.root.context.getString(R.string.fm_dialog_value_delete_title)
            ConfirmDialog(binding.root.context, title) {
                productData.COLLECT_VAL = ""
                productData.originCollectValue = ""
                val auth = Account.getLoginUser()
                auth?.let { user ->
                    productData.REG_USER_ID = user.UserId
                    productData.REG_USER_IMG = user.ProfileImage
                    productData.REG_USER_NAME = user.Name
                    // The timestamp comes from ServerClock and is formatted with DATE_TIME_FORMAT.
                    productData.REG_DT = Clock.now().toString(DateFormats.DATE_TIME_FORMAT)
                }
                deleteCallback?.invoke(productData)
            }.show()
        }

        // collect value to data
        private fun updateCollectValue() {
            // -1L marks "no value": it clears the field and stores null in COLLECT_VAL. For
            // example, a value of 15 shows "15" and stores "15". The callback runs only when
            // collectState has a current product.
            binding.productCount.setText(if (collectState.collectValue() == -1L) null else collectState.collectValue().toString())
            collectState.currentProduct()?.let {
                it.COLLECT_VAL = if (collectState.collectValue() != -1L) collectState.collectValue().toString() else null
                updateCollectValueCallback.invoke(it)
            }
        }
    }

    /**
     * Row for ListHeaderItem (type 3); it reads nothing from the item.
     */
    class PlaceholderViewHolder private constructor(
        private val binding: FmPlaceholderBinding,
        private val context: Context): BaseViewHolder(binding.root) {

        override fun bind(item: Any, position: Int) {
            binding.executePendingBindings()
        }

        companion object Factory {
            fun create(parent: ViewGroup): PlaceholderViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FmPlaceholderBinding.inflate(layoutInflater, parent, false)
                return PlaceholderViewHolder(binding, parent.context)
            }
        }
    }

    /**
     * Entry row for type 4, which only SHELF_SHARE lists with collectEnabled produce, so create
     * always passes SHELF_SHARE. It follows the same flow as BulkUploadViewHolder but sets no
     * writer or listener on its binding.
     */
    class RecentLoadingUploadViewHolder private constructor(
        val binding: FmRecentUploadBinding,
        private val fmType: FM_TYPE,
        private val updateCollectValueCallback: (productData: ProductData) -> Unit): BaseViewHolder(binding.root) {

        private var collectState: CollectState
        private var textWatcher: TextWatcher? = null
        companion object Factory {
            fun create(parent: ViewGroup, updateCollectValueCallback: (productData: ProductData) -> Unit): RecentLoadingUploadViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FmRecentUploadBinding.inflate(layoutInflater, parent, false)
                return RecentLoadingUploadViewHolder(binding, FM_TYPE.SHELF_SHARE, updateCollectValueCallback)
            }
        }

        init {
            // Each holder gets its own CollectState, which is reused across binds.
            collectState = CollectState()
        }

        /**
         * Same step order as BulkUploadViewHolder.bind: load collectState, then build the watcher
         * and filters from it, then write the value back.
         */
        override fun bind(item: Any, position: Int) {
            if (item is ProductData) {

                bindProductData(item)

                collectState.bind(item, fmType)

                // setup the collect value change event
                setupLayout()
                updateCollectValue()
            }
        }

        fun changeValue(position: Int){
            WorkplaceUtils.hideKeyboard(binding.root.context, binding.productCount)
            binding.productCount.clearFocus()

            collectState.changeValue(position,
                { updateCollectValue() },
                { showRangeDialog() })
        }

        private fun bindProductData(item: ProductData?){
            item?.let {
                it.regDtLabel = DateFormats.reformat(it.REG_DT, DateFormats.LABEL_FORMAT)
                binding.product = it
                binding.holder = this
                binding.executePendingBindings()
            }

            DecimalInputFormatter(10f, 20f, 2f).attach(binding.productCount, binding.root.context)
        }

        private fun setupLayout(){
            // TextWatcher
            textWatcher?.let { binding.productCount.removeTextChangedListener(it) }
            // As in BulkUploadViewHolder, the previous watcher is removed first so watchers do not
            // pile up across binds.
            binding.productCount.addTextChangedListener(
                collectState.createTextWatcher(
                    binding.productCount,
                    updateCollectValueCallback
                ) {
                    if (it) showRangeDialog() else showValueLimitDialog()
                    binding.productCount.setText("")
                }.also { textWatcher = it })

            // InputFilter
            if (collectState.maxValue() > 0) {
                binding.productCount.filters =
                    arrayOf<InputFilter>(MaxValueInputFilter(binding.root.context, collectState.maxValue()))
            } else {
                binding.productCount.filters = arrayOf<InputFilter>(
                    RangeInputFilter(
                        binding.root.context,
                        collectState.decimalPlaces(),
                        -1,
                        true
                    )
                )
            }

            // edittext cursor visibility
            binding.productCount.setOnFocusChangeListener { _, hasFocus ->
                binding.productCount.isCursorVisible = hasFocus
            }
        }

        private fun showRangeDialog(){
            val context = binding.root.context
            val message = StringBuilder()
            message.append(context.getString(R.string.inputfilter_range_integer, collectState.decimalPlaces().toString()))
            if (collectState.decimalPlaces() > 0){
                message.append("\n")
                message.append(context.getString(R.string.inputfilter_range_decimal, collectState.decimalPlaces().toString()))
            }
            // Unlike BulkUploadViewHolder, a new dialog is built and shown on every call, with no
            // check for one already showing.
            InfoDialog(context, InfoDialog.DIALOG_TYPE.ICON).
            setContent(
                context.getString(R.string.inputfilter_range_title),
                message.toString(),
                R.drawable.svg_icon_warning_popup).show()
        }

        private fun showValueLimitDialog(){
            val context = binding.root.context
            IOToast.makeFromText(context,
                context.getString(R.string.inputfilter_value_limit_title) + "\n" + context.getString(R.string.inputfilter_value_limit_integer, WorkplaceUtils.formatNumber(collectState.maxValue())))
                .show()
        }

        // collect value to data
        private fun updateCollectValue() {
            // Same -1L rule as BulkUploadViewHolder: "no value" clears the field and stores null
            // in COLLECT_VAL before the callback runs.
            binding.productCount.setText(if (collectState.collectValue() == -1L) null else collectState.collectValue().toString())
            collectState.currentProduct()?.let {
                it.COLLECT_VAL = if (collectState.collectValue() != -1L) collectState.collectValue().toString() else null
                updateCollectValueCallback.invoke(it)
            }
        }
    }

    /**
     * Identity: groups match by BRAND_ID and products by PRODUCT_ID. Items of different classes,
     * or of any other class such as ListHeaderItem, never match, so DiffUtil treats them as
     * removed and inserted.
     */
    class ProductDiffCallback : DiffUtil.ItemCallback<Any>(){
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when(oldItem){
                is ProductGroupData -> {
                    return if (newItem is ProductGroupData){
                        oldItem.BRAND_ID == newItem.BRAND_ID
                    }else{
                        false
                    }
                }
                is ProductData -> {
                    return if (newItem is ProductData){
                        oldItem.PRODUCT_ID == newItem.PRODUCT_ID
                    }else{
                        false
                    }
                }
                else -> false
            }
        }
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when(oldItem){
                is ProductGroupData -> {
                    return if (newItem is ProductGroupData){
                        // Only CNT_COLLECTED counts as group content, so a new group object that
                        // differs in other fields alone is not rebound by the diff.
                        oldItem.CNT_COLLECTED == newItem.CNT_COLLECTED
                    }else{
                        false
                    }
                }
                is ProductData -> {
                    return if (newItem is ProductData){
                        oldItem.PRODUCT_ID == newItem.PRODUCT_ID
                    }else{
                        false
                    }
                }
                else -> false
            }
        }
    }

    /**
     * Only the bulk entry field is reset, to 20f, the same size passed to DecimalInputFormatter in
     * bindProductData, before the base adapter handles recycling.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder is BulkUploadViewHolder){
            holder.binding.productCount.textSize = 20f
        }
        super.onViewRecycled(holder)
    }

    /**
     * Looks up the brand header by BRAND_ID and the product row by PRODUCT_ID in the current list,
     * and notifies each one found separately; a row that is not found is skipped.
     * notifyItemChanged throws IllegalStateException while RecyclerView is computing a layout or
     * scrolling. In that case the position goes to exceptionCallback, and the second lookup still
     * runs.
     */
    fun notifyProductChanged(product: ProductData, exceptionCallback: (position: Int) -> Unit){
        // brand group header
        var position = this.getCurrentList().indexOfFirst { it is ProductGroupData && it.BRAND_ID == product.BRAND_ID }
        if (position > -1){
            try {
                notifyItemChanged(position)
            }catch(e: IllegalStateException){
                exceptionCallback.invoke(position)
            }
        }

        // item
        position = this.getCurrentList().indexOfFirst { it is ProductData && it.PRODUCT_ID == product.PRODUCT_ID }
        if (position > -1) {
            try {
                notifyItemChanged(position)
            } catch (e: IllegalStateException) {
                exceptionCallback(position)
            }
        }
    }
}
