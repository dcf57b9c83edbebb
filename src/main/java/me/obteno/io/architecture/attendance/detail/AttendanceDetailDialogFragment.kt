/*
 * Shows one date's attendance as a dialog with a pager of AttendanceUserFragment pages. An
 * ItemGroup gets one page and one tab per child, and any other item gets a single untabbed page.
 * setupAdapter writes pageCount before creating DetailPagerAdapter, whose getCount reads it. Tab
 * clicks and page swipes keep each other in step through selectPage and onPageSelected. When both
 * workplace values are given, onCreate writes into the shared FilterManager workplace filter and
 * onDestroy resets the manager.
 */
package me.obteno.io.architecture.attendance.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.datetime.ServerTimeSync
import dagger.hilt.android.AndroidEntryPoint
import databinding.AttendanceDetailDialogBinding
import app.filter.FilterManager
import filter.items.FilterItem
import filter.items.ItemGroup
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter
import me.obteno.io.architecture.common.view.LabelView2
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.WorkplaceData
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import org.joda.time.DateTime

/**
 * item is expected to be an ItemGroup or FilterItem; any other non-null value gives a dialog with
 * no title change and one page whose fragment has no item.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class AttendanceDetailDialogFragment(
    val dateTime: DateTime,
    val item: Any?,
    val workplaceId: String? = null,
    val workplaceName: String? = null
) :
    Hilt_AttendanceDetailDialogFragment<AttendanceDetailDialogBinding, AttendanceDetailViewModel>(AttendanceDetailViewModel::class.java) {
    /**
     * No-argument form for when the system recreates the dialog. The date and item are not kept
     * in the arguments, so such a dialog has no item and dismisses itself in onCreate.
     */
    constructor() : this(ServerTimeSync.getNow(), null)

    /**
     * Stays 1 for a lone FilterItem, becomes the child count for a group (a group of 3 gives 3
     * pages), and becomes 0 for an empty group.
     */
    var pageCount = 1
        private set

    override fun getFragmentId(): Int {
        return FragmentIds.ATTENDANCE_DETAIL_DIALOG;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Execution continues after this call, so the workplace preselection below can still run
        // for a dismissed dialog.
        if (item == null) {
            dismissAllowingStateLoss()
        }
        // Preselect the given workplace in the shared workplace filter
        if (workplaceId != null && workplaceName != null) {
            // Only the first WorkplaceFilter found is changed; if none is registered, nothing is
            // preselected.
            val filter = FilterManager.getInstance().filters.filterIsInstance<WorkplaceFilter>().firstOrNull()
            filter?.apply {
                val workplace = WorkplaceData().apply {
                    id = workplaceId
                    name = workplaceName
                    isChecked = true
                }
                // Replaces the filter's items with a one-element list holding the given workplace,
                // already checked.
                setItems(arrayListOf(workplace))
            }
        }
    }

    override fun onDestroy() {
        // Undo the filter selection made in onCreate
        if (workplaceId != null && workplaceName != null) {
            // Guarded by the same check as onCreate, so a dialog opened without a workplace does
            // not reset the shared filters.
            FilterManager.getInstance().reset()
        }
        super.onDestroy()
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.backBtn.visibility = View.GONE
        // A null item or one of another type matches no branch and leaves the toolbar title as it
        // was.
        item.let {
            when (it) {
                is ItemGroup -> viewDataBinding.toolBar.setTitleRes(it.title)
                is FilterItem -> viewDataBinding.toolBar.setTitleRes(it.title)
            }

        }
    }

    override fun setupAdapter() {
        (item as? ItemGroup)?.let {
            pageCount = it.items.size
        }
        val adapter = DetailPagerAdapter(childFragmentManager, dateTime)
        viewDataBinding.pager.adapter = adapter
        viewDataBinding.pager.setCurrentItem(0, false)
        // A limit equal to the page count keeps every page's fragment alive, so switching tabs
        // does not rebuild lists.
        viewDataBinding.pager.offscreenPageLimit = pageCount
        viewDataBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Tabs are hidden for non-group items, so only grouped dialogs update the active
                // tab on swipe.
                if (viewDataBinding.pageTabs.visibility == View.VISIBLE)
                    viewDataBinding.pageTabs.setActivated(position)
            }
        })
    }

    override fun setupLayout() {
        val group = item as? ItemGroup
        group?.let {
            viewDataBinding.tabContainer.visibility = View.VISIBLE
            // Each child must be a FilterItem; the cast below throws ClassCastException otherwise.
            for (item in it.items) {
                val context = context
                // If the fragment has no context, that child's tab is skipped while its page is
                // still created.
                context?.run {
                    val labelView =
                        LabelView2(
                            this,
                            getString((item as FilterItem).title)
                        )
                    viewDataBinding.pageTabs.addTab(labelView)
                }
            }
            viewDataBinding.pageTabs.setActivated(0)
            // The listener receives a tab position; selectPage scrolls there, and onPageSelected
            // then re-activates that same tab.
            viewDataBinding.pageTabs.setListener {
                selectPage(it)
            }
        } ?: run {
            viewDataBinding.tabContainer.visibility = View.GONE
        }
    }

    override fun setupNavigation() {
        viewDataBinding.toolBar.setOnBackClickListener {
            onCloseClicked(it)
        }
    }

    private fun selectPage(position: Int) {
        viewDataBinding.pager.setCurrentItem(position, true)
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * Pager adapter that creates one AttendanceUserFragment per page.
     */
    inner class DetailPagerAdapter(
        val fragmentManager: FragmentManager,
        val dateTime: DateTime
    ) :
        // 1: only the current page is resumed
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return pageCount
        }

        override fun getItem(position: Int): AttendanceUserFragment {
            // For a group, position indexes the children directly and true requests the extra
            // bottom margin on the scroll-to-top image.
            return when (item) {
                is ItemGroup -> AttendanceUserFragment(dateTime, item.items[position] as FilterItem, true)
                is FilterItem -> AttendanceUserFragment(dateTime, item)
                else -> AttendanceUserFragment(dateTime, null)
            }
        }
    }
}
