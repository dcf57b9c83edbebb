/*
 * Picks and binds row holders for a user-detail profile list built on FooterListAdapter. For
 * positions the base class reports as type 626833, getItemViewType turns the item's profile class
 * into a local code, and onCreateViewHolder turns each code back into a holder factory, so the two
 * tables must stay in step. Other base types go to the base class. onBindViewHolder binds regular
 * rows and gives them a rounded top, a rounded bottom or a flat background depending on position.
 */
package users.schedule.adapter

import android.view.ViewGroup
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.viewholder3.AccountRowViewHolder
import app.viewholder3.CompactRowViewHolder
import app.viewholder3.ComposeViewHolder
import app.viewholder3.ListenerRowViewHolder
import app.viewholder3.ListenerWideViewHolder
import app.viewholder3.PlainItemViewHolder
import app.viewholder3.PlainRowViewHolder
import app.viewholder3.ProfileWorkplaceViewHolder
import app.viewholder3.WideRowViewHolder
import androidx.compose.ui.graphics.toArgb
import app.graphics.palette.ColorPalette
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import me.obteno.io.architecture.users.edit.adapter.viewholder.UserWorkScheduleViewHolder
import profile.ProfileAppVersion
import profile.ProfileBasic
import profile.ProfileEmployeeNumber
import profile.ProfileFaceHistory
import profile.ProfileFlag
import profile.ProfileGrade
import profile.ProfilePhone
import profile.ProfileWorkPolicy
import profile.ProfileWorkplace
import me.obteno.io.cps.R

class UserWorkScheduleAdapter(
    private val listener: ResultListener
) : FooterListAdapter<Any>(FooterListAdapter.DiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)

        // 626833 is the view type the base adapter reports for regular list items
        if (type == 626833) {
            val item = getItem(position)
            // Checks run top to bottom, so an item matching several types gets the first code. No
            // class maps to 4.
            return if (item is ProfileGrade) {
                0
            } else if (item is ProfileFaceHistory) {
                1
            } else if (item is ProfilePhone) {
                2
            } else if (item is ProfileBasic) {
                3
            } else if (item is ProfileEmployeeNumber) {
                9
            } else if (item is ProfileWorkplace) {
                8
            } else if (item is ProfileWorkPolicy) {
                10
            } else if (item is ProfileFlag) {
                5
            } else if (item is ProfileAppVersion) {
                6
            } else if (item is UserWorkSchedule) {
                7
            } else {
                // An unmatched item returns 626833 itself, which onCreateViewHolder passes to the
                // base adapter's else branch.
                super.getItemViewType(position)
            }
        }

        return type
    }

    override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
        // Asks the base class rather than this override, because the override replaces 626833 with
        // local codes.
        if (super.getItemViewType(position) == 626833) {
            val item = getItem(position)
            // getItem may return null. Binding is then skipped, but the background below is still
            // applied.
            item?.let { holder.bind(it) }
            // Branches match in order. In a three-row list, positions 0, 1 and 2 take the first,
            // second and bottom branches. With one row, position 0 takes the top branch.
            when (position) {
                0 -> {
                    // A leading ProfileFlag gets the highlight fill instead of the rounded top.
                    if (item !is ProfileFlag) {
                        holder.itemView.setBackgroundResource(R.drawable.listItemTopBackground)
                    } else {
                        holder.itemView.setBackgroundColor(ColorPalette.highlightBackground.toArgb())
                    }
                }
                1 -> {
                    // When a ProfileFlag occupies position 0, the rounded top moves down to the
                    // row after it.
                    if (getItem(0) is ProfileFlag) {
                        holder.itemView.setBackgroundResource(R.drawable.listItemTopBackground)
                    } else {
                        holder.itemView.setBackgroundColor(IOApp.themeColor09)
                    }
                }
                currentList.size - 1 -> holder.itemView.setBackgroundResource(R.drawable.listItemBottomBackground)
                else -> holder.itemView.setBackgroundColor(IOApp.themeColor09)
            }
        } else {
            // Rows of any other base type are bound with an empty string, so their holders must
            // accept a String.
            holder.bind("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
        return when (viewType) {
            0 -> CompactRowViewHolder.create(parent)
            1 -> ListenerWideViewHolder.create(parent, listener)
            2 -> AccountRowViewHolder.create(parent, listener)
            3 -> PlainItemViewHolder.create(parent)
            5 -> ListenerRowViewHolder.create(parent, listener)
            6 -> PlainRowViewHolder.create(parent)
            // Requests the USER_DETAIL layout variant of the schedule holder.
            7 -> UserWorkScheduleViewHolder.create(parent, listener, UserWorkScheduleViewHolder.Companion.ViewType.USER_DETAIL)
            8 -> ProfileWorkplaceViewHolder.create(parent, listener)
            9 -> WideRowViewHolder.create(parent)
            10 -> ComposeViewHolder.create(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
