package me.obteno.io.architecture.users.detail.workhistory

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import me.obteno.io.IOApp
import me.obteno.io.custom.view.IRecyclerView
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.view.IProfileView

/**
 * The binding adapters the history screen's binding (WorkHistoryBinding3) sets up its views with:
 * the list's style (0: a vertical list, the one style there is), the pull-to-refresh spinner in the
 * theme colour, and the staff member's photo with the leader badge.
 */
object WorkHistoryBindingAdapters {

    @JvmStatic
    fun setListStyle(list: IRecyclerView, style: Int) {
        if (style == 0 && list.getLayoutManager() == null) {
            list.setLayoutManager(LinearLayoutManager(list.context, LinearLayoutManager.VERTICAL, false))
        }
    }

    @JvmStatic
    fun setRefreshStyle(layout: SwipeRefreshLayout, style: Int) {
        if (style == 0) {
            layout.setColorSchemeColors(IOApp.themeColor01)
        }
    }

    @JvmStatic
    fun setProfileFromStaff(profileView: IProfileView, staff: StaffLegacy?) {
        if (staff != null) {
            profileView.setImageWithBadge(staff.ProfileImage, staff.IS_LEADER)
        }
    }
}
