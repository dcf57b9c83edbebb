/*
 * Shows a user's work history records in a dialog with a ViewPager. It shows one page for each
 * FilterItem of an ItemGroup, or a single page for any other item. setupAdapter sets pageCount,
 * which the pager adapter returns as its count. setupLayout builds one tab per group item and
 * keeps the tabs and the pager in step in both directions. For an item that is not a group, the
 * tab area is hidden. Every page gets the same date, history list, user, user state and canModify
 * flag.
 */
package me.obteno.io.architecture.users.detail.workhistory.record

import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import app.binding.TabbedPagerBinding

import filter.items.FilterItem
import filter.items.ItemGroup

import me.obteno.io.architecture.common.view.LabelView2
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.user.UserLegacy

import org.joda.time.DateTime

/**
 * item decides the layout: an ItemGroup gives tabs and many pages, a FilterItem gives one titled
 * page, and anything else gives one untitled page.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class WorkHistoryRecordDialogFragment(
    val dateTime: DateTime,
    val item: Any,
    val histories: ArrayList<AttendanceData>,
    val user: UserLegacy,
    val userState: UserState?,
    val canModify: Boolean = false
) : Hilt_WorkHistoryRecordDialogFragment<TabbedPagerBinding, WorkHistoryRecordViewModel>(WorkHistoryRecordViewModel::class.java) {
    override fun getFragmentId() = FragmentIds.workHistoryRecordDialog
    /**
     * Stays 1 unless item is an ItemGroup.
     */
    var pageCount = 1

    override fun setupAdapter() {
        if (item is ItemGroup) { pageCount = item.items.size }

        val adapter = WorkHistoryPagerAdapter(childFragmentManager, dateTime)
        (viewDataBinding as TabbedPagerBinding).viewPager.adapter = adapter
        (viewDataBinding as TabbedPagerBinding).viewPager.setCurrentItem(0, false)
        (viewDataBinding as TabbedPagerBinding).viewPager.offscreenPageLimit = pageCount

        (viewDataBinding as TabbedPagerBinding).viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPixel: Int) {}
            // Keeps the tab highlight on the selected page, but only when the tab header is shown.
            override fun onPageSelected(pos: Int) {
                if ((viewDataBinding as TabbedPagerBinding).tabHeader.visibility == View.VISIBLE)
                    (viewDataBinding as TabbedPagerBinding).tabHeader.setActivated(pos)
            }
        })
    }

    override fun setupLayout() {
        if (item is ItemGroup) {
            (viewDataBinding as TabbedPagerBinding).contentLayout.visibility = View.VISIBLE

            for (filterItem in item.items) {
                // If there is no context, no tabs are added, so tabs and pages would no longer
                // match.
                context?.let {
                    (viewDataBinding as TabbedPagerBinding).tabHeader.addTab(
                        LabelView2(it, it.getString((filterItem as FilterItem).title)))
                }
            }

            (viewDataBinding as TabbedPagerBinding).tabHeader.setActivated(0)
            (viewDataBinding as TabbedPagerBinding).tabHeader.setListener { pos ->
                (viewDataBinding as TabbedPagerBinding).viewPager.setCurrentItem(pos, true)
            }
        } else {
            (viewDataBinding as TabbedPagerBinding).contentLayout.visibility = View.GONE
        }
    }

    override fun setupNavigation() {
        (viewDataBinding as TabbedPagerBinding).toolBar.setOnCloseClickListener {
            dismiss()
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as TabbedPagerBinding).toolBar.backBtn.visibility = View.GONE

        // An item that is neither type leaves the toolbar title unchanged.
        if (item is ItemGroup) {
            (viewDataBinding as TabbedPagerBinding).toolBar.setTitleRes(item.title)
        } else if (item is FilterItem) {
            (viewDataBinding as TabbedPagerBinding).toolBar.setTitleRes(item.title)
        }
    }

    inner class WorkHistoryPagerAdapter(private val fragmentManager: FragmentManager, val dateTime: DateTime) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(pos: Int): WorkHistoryRecordSubFragment {
            // Each group entry must be a FilterItem or the cast throws. The sixth argument is true
            // only for pages that come from a group.
            return if (item is ItemGroup) {
                WorkHistoryRecordSubFragment(dateTime, item.items[pos] as FilterItem,
                    histories, user, userState, true, canModify)
            } else if (item is FilterItem) {
                WorkHistoryRecordSubFragment(dateTime, item, histories, user, userState, false, canModify)
            } else {
                WorkHistoryRecordSubFragment(dateTime, null, histories, user, userState, false, canModify)
            }
        }

        override fun getCount(): Int = pageCount
    }
}
