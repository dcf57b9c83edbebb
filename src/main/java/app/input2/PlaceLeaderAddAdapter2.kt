/*
 * Shows a form as a RecyclerView list whose rows are folding section titles, text inputs, option
 * selectors, spacers, separators, coloured margins and a delete-workplace title. A caller passes
 * rows to submitList, which drops rows hidden under collapsed titles before the base adapter diffs
 * the result with DiffCallback. getItemViewType then maps each row's class to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the row to that
 * holder's bind. Rows are shared mutable objects: the list and the holders both read and write
 * fields such as isCollapsed, liveData and the selection fields.
 */
package app.input2

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceholderBinding
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.applyUnderline
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel
import me.obteno.io.architecture.place.leader.add.adapter.FoldOrCollapse
import me.obteno.io.cps.R

/**
 * The diff callback passed to the base adapter decides which rows are moved, changed or rebound
 * after each submitList.
 */
class PlaceLeaderAddAdapter2 : FooterListAdapter<PlaceLeaderAddAdapter2.PlaceLeaderAddItem2>(PlaceLeaderAddAdapter2.DiffCallback()) {

    /**
     * Each view type handled here is a resource id taken from a holder's companion, so the same
     * number links getItemViewType, this factory and onBindViewHolder; any other type is left to
     * the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            PlaceLeaderAddAdapter2.TextInputViewHolder.viewType -> PlaceLeaderAddAdapter2.TextInputViewHolder.createViewHolder(
                parent
            )
            PlaceLeaderAddAdapter2.TitleViewHolder.viewType -> PlaceLeaderAddAdapter2.TitleViewHolder.createViewHolder(
                parent
            )
            PlaceLeaderAddAdapter2.SpacerViewHolder.viewType -> PlaceLeaderAddAdapter2.SpacerViewHolder.createViewHolder(
                parent
            )
            PlaceLeaderAddAdapter2.SeparatorViewHolder.viewType -> PlaceLeaderAddAdapter2.SeparatorViewHolder.createViewHolder(
                parent
            )
            PlaceLeaderAddAdapter2.MarginViewHolder.viewType -> PlaceLeaderAddAdapter2.MarginViewHolder.createViewHolder(
                parent
            )
            PlaceLeaderAddAdapter2.PlaceholderViewHolder.viewType -> PlaceLeaderAddAdapter2.PlaceholderViewHolder.createViewHolder(
                parent
            )
            PlaceLeaderAddAdapter2.ItemSelectViewHolder.viewType -> PlaceLeaderAddAdapter2.ItemSelectViewHolder.createViewHolder(
                parent
            )
            PlaceLeaderAddAdapter2.DeleteWorkplaceTitleViewHolder.viewType -> PlaceLeaderAddAdapter2.DeleteWorkplaceTitleViewHolder.createViewHolder(
                parent
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * For this adapter's own view types, the row at the position is bound only when getItem
     * returns non-null; every other type goes to the base adapter's binding.
     */
    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        when (getItemViewType(position)) {
            PlaceLeaderAddAdapter2.TextInputViewHolder.viewType,
            PlaceLeaderAddAdapter2.TitleViewHolder.viewType,
            PlaceLeaderAddAdapter2.SpacerViewHolder.viewType,
            PlaceLeaderAddAdapter2.SeparatorViewHolder.viewType,
            PlaceLeaderAddAdapter2.MarginViewHolder.viewType,
            PlaceLeaderAddAdapter2.PlaceholderViewHolder.viewType,
            PlaceLeaderAddAdapter2.ItemSelectViewHolder.viewType,
            PlaceLeaderAddAdapter2.DeleteWorkplaceTitleViewHolder.viewType ->
                getItem(position)?.let { holder.bind(it) }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 626833 is the view type the base adapter reports for regular list items
        return if (super.getItemViewType(position) == 626833) {
            // Matching is by the row's runtime class, so BaseItem subclasses and a null row fall
            // through to the base adapter's own view type.
            when (getItem(position)) {
                is PlaceLeaderAddItem2.SpacerItem -> PlaceLeaderAddAdapter2.SpacerViewHolder.viewType
                is PlaceLeaderAddItem2.SeparatorItem -> PlaceLeaderAddAdapter2.SeparatorViewHolder.viewType
                is PlaceLeaderAddItem2.Title -> PlaceLeaderAddAdapter2.TitleViewHolder.viewType
                is PlaceLeaderAddItem2.TextInput -> PlaceLeaderAddAdapter2.TextInputViewHolder.viewType
                is PlaceLeaderAddItem2.Margin -> PlaceLeaderAddAdapter2.MarginViewHolder.viewType
                is PlaceLeaderAddItem2.ItemSelect -> PlaceLeaderAddAdapter2.ItemSelectViewHolder.viewType
                is PlaceLeaderAddItem2.DeleteWorkplaceTitle -> PlaceLeaderAddAdapter2.DeleteWorkplaceTitleViewHolder.viewType
                else -> super.getItemViewType(position)
            }
        } else {
            // Positions the base adapter reports with a different type keep that type unchanged.
            super.getItemViewType(position)
        }
    }

    // Items following a collapsed title are left out of the submitted list
    override fun submitList(list: List<PlaceLeaderAddItem2>?) {
        // The filtered rows go into a fresh list, so a null input submits an empty list rather
        // than null.
        val targetList = mutableListOf<PlaceLeaderAddItem2>()
        // Starts false, so rows that come before the first Title are always kept.
        var isCollapsed = false
        list?.map {
            when (it) {
                is PlaceLeaderAddItem2.Title -> {
                    // Each Title sets the fold state for the rows after it, up to the next Title;
                    // for example [Title(collapsed), A, Title(open), B] becomes [Title, Title, B].
                    isCollapsed = it.isCollapsed
                    targetList.add(it)
                }
                is PlaceLeaderAddItem2.DeleteWorkplaceTitle -> {

                    // Delete-workplace titles are kept even inside a collapsed section, and they
                    // leave the current fold state unchanged.
                    targetList.add(it)
                }
                else -> {
                    // Rows other than the two title kinds are hidden while the latest Title is
                    // collapsed; spacers and margins are included in this.
                    if (!isCollapsed) {
                        targetList.add(it)
                    }
                }
            }
        }
        // Folding and unfolding only shows up in the list when a new list goes through this
        // method.
        super.submitList(targetList)
    }

    class DiffCallback : DiffUtil.ItemCallback<PlaceLeaderAddItem2>() {
        override fun areItemsTheSame(
            oldItem: PlaceLeaderAddItem2,
            newItem: PlaceLeaderAddItem2
        ): Boolean {
            // Data classes compare only their constructor properties with ==, and lambdas compare
            // by identity. A Title whose isCollapsed changed, or a row rebuilt with a new lambda,
            // therefore counts as a different item.
            return oldItem == newItem
        }

        /**
         * DiffUtil calls this only after areItemsTheSame returned true, so both rows are already
         * equal by ==. The checks here that can still differ are those on body properties, such as
         * the liveData value and errorText.
         */
        override fun areContentsTheSame(
            oldItem: PlaceLeaderAddItem2,
            newItem: PlaceLeaderAddItem2
        ): Boolean {

            // The casts rely on equal rows having the same class, which holds because
            // areItemsTheSame has already passed. Rows not listed here are always treated as
            // unchanged.
            return when (oldItem) {
                is PlaceLeaderAddItem2.TextInput -> {
                    newItem as PlaceLeaderAddItem2.TextInput
                    // Every condition must match for the contents to count as equal, so a
                    // changed liveData value triggers a rebind.
                    oldItem.type.title == newItem.type.title
                                && oldItem.type == newItem.type
                                && oldItem.liveData.value == newItem.liveData.value
                }
                is PlaceLeaderAddItem2.ItemSelect -> {
                    // For a select row only errorText is re-checked. Changes to selected,
                    // selectedLabel or the other body fields alone do not rebind the row.
                    newItem as PlaceLeaderAddItem2.ItemSelect
                    oldItem.type.title == newItem.type.title
                            && oldItem.type == newItem.type
                            && oldItem.errorText == newItem.errorText

                }
                is PlaceLeaderAddItem2.Margin -> {
                    // Two equal Margin rows already share the same size, so this check always
                    // returns true.
                    newItem as PlaceLeaderAddItem2.Margin
                    oldItem.size == newItem.size
                }
                else -> true
            }
        }
    }

    /**
     * The row types the form list can hold. The singleton objects compare by identity, so one
     * spacer or separator row equals any other of the same kind.
     */
    sealed class PlaceLeaderAddItem2 {
        object SpacerItem : PlaceLeaderAddItem2()
        object SeparatorItem : PlaceLeaderAddItem2()
        /**
         * This class has no view type mapping of its own, so its subclasses are typed and bound by
         * the base adapter.
         */
        abstract class BaseItem : PlaceLeaderAddItem2()

        /**
         * isCollapsed is a mutable constructor property, so flipping it changes both equals and
         * hashCode for this row.
         */
        data class Title(val action: FoldOrCollapse, var isCollapsed: Boolean) : PlaceLeaderAddItem2()

        /**
         * The row's identity comes only from these constructor properties; the body's liveData and
         * maxLength are not part of equals and are not carried over by copy().
         */
        data class TextInput(
            val type: PlaceLeaderAddViewModel.SearchTarget,
            val isEssential: String = "0", // required or not
            var errorReason: String = "",
            val attrId: String? = null,  // optional parameter
            val focusChangeAction: ((PlaceLeaderAddViewModel.SearchTarget) -> Unit)? = null
        ) : PlaceLeaderAddItem2() {
            /**
             * Each row instance gets its own holder for the entered text, and the diff compares
             * its current value.
             */
            val liveData = MutableLiveData<String>()
            /**
             * Defaults to 2000 and can be changed per row after creation.
             */
            var maxLength: Int = 2000
        }

        /**
         * Equality rests only on the click lambda, so a row built with a new lambda is a new item
         * to DiffUtil.
         */
        data class DeleteWorkplaceTitle(
            val deleteBtnClickAction: () -> Unit
        ) : PlaceLeaderAddItem2() {

            /**
             * Builds a spannable from the localized title and passes that same full string to
             * applyUnderline as its argument.
             */
            fun buildTitleText(): SpannableString {
                val text = SpannableString(IOApp.getLocalizedContext().getString(R.string.deleteWorkplaceTitle))
                text.applyUnderline(
                    IOApp.getLocalizedContext().getString(R.string.deleteWorkplaceTitle)
                )
                return text
            }
        }

        /**
         * The selection state lives in body properties, so it is outside equals and hashCode and
         * is lost when the row is copied.
         */
        data class ItemSelect(
            val type: PlaceLeaderAddViewModel.SearchTarget,
            val isEssential: String = "0", // required or not
            val itemClearAction: (PlaceLeaderAddViewModel.SearchTarget, String?) -> Unit,
            val optionClickAction: (PlaceLeaderAddViewModel.SearchTarget, String?) -> Unit,
            val customId: String? = null
        ) : PlaceLeaderAddItem2() {
            /**
             * These fields are mutable and have no value until set, so the bound layout must cope
             * with nulls.
             */
            var selected = false
            var selectedLabel: String? = null
            var helperText: String? = null
            var selectedValue: String? = null
            var placeholderText: String? = null
            var errorText: String? = null
        }

        data class Margin(
            val size: Int,
            val color: Int
        ) : PlaceLeaderAddItem2()
    }

    /**
     * Binds a text field row, wiring its text watcher, its keyboard action and a focus callback on
     * every bind.
     */
    class TextInputViewHolder(
        val binding: PlaceAddTextInputBinding
    ) : BindableItemHolder(binding.root) {

        /**
         * Keeps the watcher added by the latest bind so the next bind can detach it from the
         * recycled EditText.
         */
        private var boundWatcher: ClearTextWatcher? = null

        override fun bind(item: Any) {
            val text = item as PlaceLeaderAddItem2.TextInput
            // Pending bindings run at once, so the views show the new row before the listeners
            // below are attached.
            binding.setItem(text)
            binding.executePendingBindings()

            // A watcher is added on every bind, and the one from the previous bind is removed
            // first.
            boundWatcher?.let { binding.editText.removeTextChangedListener(it) }
            val textWatcher = ClearTextWatcher(text, this)
            binding.editText.addTextChangedListener(textWatcher)
            boundWatcher = textWatcher
            // Sets the keyboard's action button to Done for every text row.
            binding.editText.imeOptions = EditorInfo.IME_ACTION_DONE
            // A view holds only one focus listener, so setting it replaces the previous row's
            // listener without an explicit removal. Only gaining focus calls the row's action, and
            // a null action is skipped.
            binding.editText.setOnFocusChangeListener { view, b ->
                if (b) {
                    item.focusChangeAction?.invoke(item.type)
                }
            }
        }

        companion object {
            /**
             * The view type is a style resource id, unlike the other holders, which use view ids.
             */
            val viewType = R.style.textInputLayout

            fun createViewHolder(parent: ViewGroup): TextInputViewHolder {
                val binding = PlaceAddTextInputBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return TextInputViewHolder(binding)
            }
        }
    }

    /**
     * Binds a section title whose click animates its arrow and runs the row's fold action.
     */
    class TitleViewHolder(
        private val binding: PlaceAddTitleBinding
    ) : BindableItemHolder(binding.root) {

        override fun bind(item: Any) {
            val typedItem = item as PlaceLeaderAddItem2.Title
            binding.setItem(typedItem)
            // The listener captures the row from this bind and replaces any earlier listener, so a
            // click always acts on the latest bound title.
            binding.containerLayout.setOnClickListener {
                onToggleClick(this, item, it)
            }
            binding.executePendingBindings()
        }

        companion object {
            val viewType = R.id.titleLayout

            fun createViewHolder(
                parent: ViewGroup
            ): TitleViewHolder {
                val binding = PlaceAddTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return TitleViewHolder(binding)
            }

            /**
             * Reads isCollapsed before running the action, so the arrow turns to 180 degrees for a
             * title that was collapsed at click time and back to 0 otherwise.
             */
            private fun onToggleClick(h: TitleViewHolder, item: Any, view: View) {

                // The rotation runs over 200 ms on the icon view.
                h.binding.iconView.animate().setDuration(200).rotation(
                    if ((item as PlaceLeaderAddItem2.Title).isCollapsed) 180.0f else 0.0f
                )
                // The adapter does not change isCollapsed or the list here; rows only fold when a
                // new list is submitted.
                item.action.action.invoke()
            }
        }
    }

    /**
     * Its bind does nothing, because the inflated spacer layout carries no row data.
     */
    class SpacerViewHolder(private val binding: PlaceAddSpacerBinding) :
        BindableItemHolder(binding.root) {
        override fun bind(item: Any) {}

        companion object {
            val viewType = R.id.spacerLayout

            fun createViewHolder(
                parent: ViewGroup
            ): SpacerViewHolder {
                val binding = PlaceAddSpacerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return SpacerViewHolder(binding)
            }
        }
    }

    /**
     * Like the spacer, this holder shows a fixed separator layout and ignores the row.
     */
    class SeparatorViewHolder(private val binding: PlaceAddSeparatorBinding) :
        BindableItemHolder(binding.root) {
        override fun bind(item: Any) {}

        companion object {
            val viewType = R.id.separatorLayout

            fun createViewHolder(parent: ViewGroup): SeparatorViewHolder {
                val binding = PlaceAddSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return SeparatorViewHolder(binding)
            }
        }
    }

    /**
     * Inflates the shared placeholder layout and binds no row data into it.
     */
    class PlaceholderViewHolder(
        private val binding: PlaceholderBinding
    ) : BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            checkNotNull(item)
            // The binding is cleared to null after the item check, so this row shows no item
            // data.
            binding.setItem(null)
            binding.executePendingBindings()
        }

        companion object Factory {
            val viewType = R.id.placeholderLayout
            fun createViewHolder(parent: ViewGroup): PlaceholderViewHolder {
                val binding = PlaceholderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return PlaceholderViewHolder(binding)
            }
        }
    }

    /**
     * Sizes and colours a full-width strip from the Margin row's resource ids.
     */
    class MarginViewHolder(private val binding: PlaceAddMarginBinding) :
        BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            val slot = item as PlaceLeaderAddItem2.Margin
            // size is a dimension resource id converted to whole pixels for the height, while the
            // width always matches the parent.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                binding.root.context.resources
                    .getDimensionPixelSize(slot.size)
            )

            binding.headerView.layoutParams = params
            // color is used as a resource id for the background, not as a colour value.
            binding.headerView.setBackgroundResource(slot.color)
        }

        companion object Factory {
            val viewType = R.id.marginLayout
            fun createViewHolder(parent: ViewGroup): MarginViewHolder {
                val binding = PlaceAddMarginBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MarginViewHolder(binding)
            }
        }
    }

    /**
     * Binds the select row; its clear and option-click lambdas are reached through the layout
     * binding.
     */
    class ItemSelectViewHolder(private val binding: PlaceAddItemSelectBinding) :
        BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            binding.setItem(item as PlaceLeaderAddItem2.ItemSelect)
            binding.executePendingBindings()
        }

        companion object Factory {
            val viewType = R.id.itemSelectLayout
            fun createViewHolder(parent: ViewGroup): ItemSelectViewHolder {
                val binding = PlaceAddItemSelectBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ItemSelectViewHolder(binding)
            }
        }
    }

    /**
     * Binds the delete-workplace title row, whose layout receives the row with its delete click
     * action.
     */
    class DeleteWorkplaceTitleViewHolder(
        private val binding: PlaceAddDeleteWorkplaceTitleBinding
    ) : BindableItemHolder(binding.root) {
        override fun bind(item: Any) {
            val typedItem = item as PlaceLeaderAddItem2.DeleteWorkplaceTitle
            binding.setItem(typedItem)
            binding.executePendingBindings()
        }

        companion object Factory {
            val viewType = R.id.deleteWorkplaceTitleLayout
            fun createViewHolder(parent: ViewGroup): DeleteWorkplaceTitleViewHolder {
                val binding = PlaceAddDeleteWorkplaceTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return DeleteWorkplaceTitleViewHolder(binding)
            }
        }
    }

}
