/*
 * Hosts the approval screens: from its launch extras it picks either the approval history page or
 * one approval menu list, seeds the matching filter with an optional period, and swaps in a new
 * list when the user picks another menu. The menuItems list is the shared state: updateBadges
 * writes badge flags into it, the selector dialog builds its labels from it, and onResume and
 * reloadMenu push it back into the current ApprovalV2Fragment. menuType and showHistory are read
 * from the intent before the filter period is applied.
 */
package me.obteno.io.architecture.approvalV2

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.IOApp
import me.obteno.io.architecture.approvalV2.filter.ApprovalFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.approvalV2.history.ApprovalHistoryFragment
import me.obteno.io.architecture.common.fragment.data.MenuSelectItem
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import me.obteno.io.cps.R
import me.obteno.io.cps.R.layout as Layouts

@AndroidEntryPoint(IODaggerBaseActivity::class)
class ApprovalV2Activity : Hilt_ApprovalV2Activity() {
    /**
     * Stays -1 without EXTRA_KEY_MENU; no menu item has type -1, so showMenuItem then shows no
     * list.
     */
    private var menuType = -1
    /**
     * Reaches only the history page; null when the intent has no EXTRA_KEY_FILTER.
     */
    private var filterType: Int? = null
    private var showHistory = false
    /**
     * Takes the approval badge flags and marks the menu items with them.
     */
    fun updateBadges(
        hasNewLeave: Boolean,
        hasNewLeaveReminderAprv: Boolean,
        hasNewOTW: Boolean,
        hasNewChangeShift: Boolean,
        hasNewExpense: Boolean,
        hasNewReturningSalary: Boolean,
        hasNewWFH: Boolean,
        hasDirectGroupNewChangeShift: Boolean,
        hasDirectGroupNewLeave: Boolean,
        hasDirectGroupNewlExpense: Boolean
    ) {
        // Badge flags per menu type; type 6 has no badge
        menuItems.map {
            // map is run only for its side effect: items are changed in place and the returned
            // list is discarded.
            when (it.type) {
                0 -> {
                    it.hasNew = hasNewChangeShift
                    it.hasDirectGroupNew = hasDirectGroupNewChangeShift
                }
                2 -> {
                    it.hasNew = hasNewOTW
                }
                3 -> {
                    it.hasNew = hasNewReturningSalary
                }
                4 -> {
                    it.hasNew = hasNewExpense
                    it.hasDirectGroupNew = hasDirectGroupNewlExpense
                }
                5 -> {
                    it.hasNew = hasNewWFH
                }
            }
        }
        // With no list fragment (history page, or a type not found), the flags simply stay on the
        // items and still mark the selector dialog labels.
        fragment?.selectMenuItem(menuItems)
    }

    override fun inject() {

    }
    override fun initFragment() {
        // isReplace true is passed on to showFragment negated, as false.
        if (showHistory) {
            showHistoryPage(true)
        } else {
            showMenuItem(menuType, true)
        }
    }
   private fun showHistoryPage(isReplace: Boolean = false) {
        // Uses menuType and filterType exactly as read in onCreate.
        this.showFragment(ApprovalHistoryFragment.create(menuType, filter = filterType), !isReplace)
    }

    private fun showMenuItem(type: Int, isReplace: Boolean) {
        menuType = type
        // Null when the type is absent, e.g. 2 while useOTW is off; then nothing is shown and
        // fragment keeps its old value, although menuType has already changed.
        val menu = menuItems.findLast { it.type == type }
        if (menu != null) {
            fragment = ApprovalV2Fragment.newInstance(menu)
            showFragment(fragment, !isReplace)
        }
    }

    private var fragment: ApprovalV2Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
        // Read before the period block below, which uses menuType to pick the filter instance.
        if (intent.hasExtra("EXTRA_KEY_MENU")) {
            menuType = intent.getIntExtra("EXTRA_KEY_MENU", -1)
        }
        if (intent.hasExtra("EXTRA_KEY_APPROVAL_HISTORY")) {
            showHistory = intent.getBooleanExtra("EXTRA_KEY_APPROVAL_HISTORY", showHistory)
        }
        if (intent.hasExtra("EXTRA_KEY_FILTER")) {
            filterType = intent.getIntExtra("EXTRA_KEY_FILTER", 0)
        }
        // The period is set only when both keys exist; either end can still be null if the stored
        // value is not a DateTime.
        if (intent.hasExtra("EXTRA_KEY_DATE_START") && intent.hasExtra("EXTRA_KEY_DATE_END")) {
            // API 33+ has the typed overload; older versions use the deprecated call with a safe
            // cast, which yields null on a mismatch.
            val periodStart: DateTime? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("EXTRA_KEY_DATE_START", DateTime::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("EXTRA_KEY_DATE_START") as? DateTime
            }
            val periodEnd: DateTime? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("EXTRA_KEY_DATE_END", DateTime::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("EXTRA_KEY_DATE_END") as? DateTime
            }

            // The period goes to the history filter or the list filter of this menuType, matching
            // the page initFragment will show.
            if (showHistory) {
                ApprovalHistoryFilter.getInstance(menuType, false).setSelectedPeriod(periodStart, periodEnd)
            } else {
                ApprovalFilter.getInstance(menuType).setSelectedPeriod(periodStart, periodEnd)
            }
        }
        setContentView(Layouts.approvalActivity)
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }

    /**
     * Built once per activity instance, so the FuncSet checks are not repeated; the order 0, 3,
     * optional 5, optional 2, 4, 6 is also the dialog order.
     */
    private val menuItems = arrayListOf<MenuSelectItem>().apply {
        add(MenuSelectItem(0))
        add(MenuSelectItem(3))
        if (FuncSet.permissionLeaveReminderAprv()) {
            add(MenuSelectItem(5))
        }
        if (FuncSet.useOTW()) {
            add(MenuSelectItem(2))
        }
        add(MenuSelectItem(4))
        add(MenuSelectItem(6))
    }

    /**
     * Re-applies the menu items (and their badge flags) to the shown list, which reloads it when
     * its menu is among them.
     */
    private fun refreshState() {
        fragment?.selectMenuItem(menuItems)
    }

    /**
     * Shows the current menu again; with refresh the list is rebuilt from the first page.
     */
    fun reloadMenu(refresh: Boolean) {
        // refresh creates a new fragment for menuType; otherwise the existing one just receives
        // the items again.
        if (refresh) showMenuItem(menuType, true) else refreshState()
    }

    /**
     * Lists the menus of this screen (a new item is marked) and shows the one picked in place of
     * the current list.
     */
    fun openMenuSelector() {
        val labels = menuItems.map { item ->
            val title = getString(ApprovalV2ViewModel.menuTitle(item.type))
            // An item with either flag set gets the new mark appended to its title.
            if (item.hasNew || item.hasDirectGroupNew) "$title ${getString(R.string.approval_menu_new_mark)}" else title
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.approval_menu_select_title)
            .setItems(labels.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                // which indexes labels, which were mapped from menuItems in the same order, so it
                // names the same item.
                showMenuItem(menuItems[which].type, true)
            }
            .show()
    }

}
