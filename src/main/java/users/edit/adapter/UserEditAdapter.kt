/*
 * Adapts the user edit screen's mixed list of items to view holders. getItemViewType takes the
 * base adapter's type for regular items (626833) and refines it into local numbers, either from a
 * string marker or from the item's class. onCreateViewHolder turns those numbers into holders, and
 * onBindViewHolder hands each regular item to its holder. userEditMode reaches only the
 * essential-info holder, while listener is passed to most holders so their results flow back to
 * one place.
 */
package users.edit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks.ResultListener
import databinding.ListItemLoadStateFooterViewItemBinding
import databinding.ListSimpleFragmentBinding
import app.ui.holders.ActionsHolder
import app.ui.holders.ChatBotItemHolder
import app.ui.holders.CheckItemHolder
import app.ui.holders.ClearableHolder
import app.ui.holders.PlaceholderHolder
import app.ui.holders.SectionFooterHolder
import app.ui.holders.SectionHeaderHolder
import app.ui.holders.SimpleItemHolder
import app.ui.holders.UnderlinedTextHolder
import app.ui.holders.UserAddEmptyStateViewHolder
import app.ui.holders.UserAddEssentialViewHolder
import app.ui.holders.ValidatedInputHolder
import app.ui.holders.ValidatedInputHolder2
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.users.edit.UserEditMode
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import me.obteno.io.architecture.users.edit.adapter.viewholder.UserWorkScheduleViewHolder
import app.profile2.ActionCallbackState
import app.profile2.AddScheduleItem
import app.profile2.DividerItem
import app.profile2.RecoverNoticeItem
import app.profile2.UserAddAdditionalInfoTitle
import app.profile2.UserAddDate
import app.profile2.UserAddEssential
import app.profile2.UserAddField
import app.profile2.UserAddGrade
import app.profile2.UserAddText
import app.profile2.UserEmployeeNumber
import app.maternity.holder.BindableItemHolder

/**
 * Items are typed Any because the list mixes marker strings with model objects, and the diffing
 * comes from FooterListAdapter.DiffCallback.
 */
class UserEditAdapter(
    private val userEditMode: UserEditMode,
    private val listener: ResultListener
) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {


    override fun getItemViewType(position: Int): Int {
        // Only types the base adapter marks as regular items are refined; every other base type,
        // such as a footer, is returned unchanged.
        return when (super.getItemViewType(position)) {
            // view type the base adapter reports for regular list items
            626833 -> {
                val item = getItem(position)
                // The first matching branch wins. The two markers are compared by string equality,
                // and classes are tested in the listed order. For example, a UserAddDate item gets
                // base type 626833 here, then 5, and is shown by ClearableHolder.
                when {
                    item == "HEADER_16" -> 7
                    item == "BOTTOM_16" -> 8
                    item is UserAddAdditionalInfoTitle -> 0
                    item is UserAddEssential -> 1
                    item is UserAddDate -> 5
                    item is UserAddGrade -> 6
                    item is UserAddField -> 4
                    item is UserAddText -> 3
                    item is AddScheduleItem -> 9
                    item is ActionCallbackState -> 10
                    item is DividerItem -> 12
                    item is UserWorkSchedule -> 13
                    item is RecoverNoticeItem -> 14
                    item is UserEmployeeNumber -> 15
                    else -> super.getItemViewType(position)
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    /**
     * This asks super.getItemViewType, not the override, so the test is about the base category
     * rather than the refined number.
     */
    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        when (super.getItemViewType(position)) {
            626833 -> {
                // A null item leaves the recycled holder as it was.
                getItem(position)?.let { holder.bind(it) }
            }

            else -> holder.bind("")
        }
    }

    /**
     * These numbers must match the ones returned by getItemViewType. Changing one side without the
     * other puts the wrong holder on an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            0 -> SimpleItemHolder.create(parent, listener)
            1 -> UserAddEssentialViewHolder.create(
                parent = parent,
                listener = listener,
                mode = userEditMode
            )

            2 -> ActionsHolder.create(parent, listener)
            3 -> ValidatedInputHolder2.create(parent)
            4 -> ChatBotItemHolder.create(parent, listener)
            5 -> ClearableHolder.create(parent, listener)
            6 -> UserAddEmptyStateViewHolder.create(
                parent,
                listener
            )

            7 -> HeaderViewHolder.create(parent)
            8 -> BottomViewHolder.create(parent)
            9 -> UnderlinedTextHolder.create(parent, listener)
            10 -> CheckItemHolder.create(parent, listener)
            11 -> SectionFooterHolder.create(parent)
            12 -> SectionHeaderHolder.create(parent)
            13 -> UserWorkScheduleViewHolder.create(
                parent = parent,
                listener = listener,
                viewType = UserWorkScheduleViewHolder.Companion.ViewType.USER_EDIT
            )

            14 -> PlaceholderHolder.create(parent)
            15 -> ValidatedInputHolder.create(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Shows the row for the "HEADER_16" marker (type 7). bind ignores the item because the layout
     * has nothing to fill in.
     */
    class HeaderViewHolder private constructor(private val binding: ListSimpleFragmentBinding) :
        BindableItemHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): HeaderViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView attaches the holder's view itself.
                val binding = ListSimpleFragmentBinding.inflate(inflater, parent, false)
                return HeaderViewHolder(binding)
            }
        }

        override fun bind(item: Any) {
            binding.apply {
                // Applies any pending data-binding changes right away instead of waiting for the
                // next frame.
                executePendingBindings()
            }
        }
    }

    /**
     * Shows the row for the "BOTTOM_16" marker (type 8). Like the header holder, it ignores the
     * bound item and only flushes pending bindings.
     */
    class BottomViewHolder private constructor(private val binding: ListItemLoadStateFooterViewItemBinding) :
        BindableItemHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): BottomViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    ListItemLoadStateFooterViewItemBinding.inflate(inflater, parent, false)
                return BottomViewHolder(binding)
            }
        }

        override fun bind(item: Any) {
            binding.apply {
                executePendingBindings()
            }
        }
    }

}
