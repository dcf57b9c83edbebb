/*
 * Shows attendance day by day in a ViewPager whose 500 positions each stand for one date, counted
 * from the view model's selected date by the distance to defaultPosition(). Five
 * AttendanceSubFragment instances are reused for every position, and getItem stamps the matching
 * date on the chosen one at each call. A page change notifies the new and old pages, shifts the
 * view model's days and restricts swiping when today is shown. View-model events move the pager
 * one step, reset it to the default position, or open a date picker whose accepted start date
 * resets the pager.
 */
package me.obteno.io.architecture.attendance

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import app.binding.FilterPagerBinding
import datefilter.BaseError
import app.datefilter.DateFilterViewModel
import datefilter.defaultPosition
import datefilter.setPosition
import app.datetime.DateTimeUtils
import app.resources2.StringIds

import dagger.hilt.android.AndroidEntryPoint

import app.filter.FilterManager

import me.obteno.io.architecture.attendance.sub.AttendanceSubFragment
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.WorkplaceData
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog
import me.obteno.io.ui.help.HelpWebViewActivity
import me.obteno.io.ui.help.HelpWebViewType

import org.joda.time.DateTime

import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(BaseError::class)
class AttendanceMainFragment : Hilt_AttendanceMainFragment<DateFilterViewModel, FilterPagerBinding>(DateFilterViewModel::class.java) {
    companion object FragmentFactory {

        /**
         * Arguments are set only when a bundle is passed; setupToolbar later reads the workplace
         * extras from them.
         */
        fun newInstance(bundle: Bundle?): me.obteno.io.architecture.attendance.AttendanceMainFragment {
            val fragment = me.obteno.io.architecture.attendance.AttendanceMainFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    override fun getFragmentId(): Int = FragmentIds.ATTENDANCE_MAIN

    /**
     * Index of the last selected page, which onPageSelected reads to notify the page being left
     * before overwriting it.
     */
    var currentPage: Int = defaultPosition()

    private lateinit var adapter: PagerAdapter

    private class PagerAdapter(
        private val parent: me.obteno.io.architecture.attendance.AttendanceMainFragment,
        private val fragmentManager: FragmentManager,
        private val viewModel: DateFilterViewModel
    ) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val pages = ArrayList<AttendanceSubFragment>().apply {
            add(AttendanceSubFragment.newInstance().withParent(parent))
            add(AttendanceSubFragment.newInstance().withParent(parent))
            add(AttendanceSubFragment.newInstance().withParent(parent))
            add(AttendanceSubFragment.newInstance().withParent(parent))
            add(AttendanceSubFragment.newInstance().withParent(parent))
        }

        /**
         * Each step from defaultPosition() is one day. Two positions below gives selectedDate
         * minus 2 days, and one above gives minusDays(-1), which is plus 1 day.
         */
        private fun calculateDate(position: Int): DateTime {
            return viewModel.selectedDate
                .minusDays(defaultPosition() - position)
        }

        override fun getItem(position: Int): AttendanceSubFragment {
            // Positions wrap onto the five instances, so position 7 uses index 2. Pages five apart
            // share one fragment, and the last date assigned to it wins.
            val index = position % pages.size

            pages[index].selectedDate = calculateDate(position)

            return pages[index]
        }

        override fun getCount(): Int {
            return 500
        }
    }

    override fun setupAdapter() {
    }

    override fun setupToolbar() {
        with(viewDataBinding.subToolbar) {
            setTitleRes(R.string.attendance_title)

            setBackClickListener(this@AttendanceMainFragment::onBackClicked)

            setRightClickListener(
                {openHelp(it)}
            )

            val id = arguments?.getString(
                "EXTRA_KEY_WORKPLACE_ID"
            )

            val name = arguments?.getString(
                "EXTRA_KEY_WORKPLACE_NAME"
            )

            // Both extras are required; the first WorkplaceFilter, if there is one, is then given
            // a single checked workplace built from them.
            if (id != null && name != null) {
                FilterManager.getInstance().getFilters().filterIsInstance<WorkplaceFilter>().firstOrNull()?.setItems(
                    mutableListOf(WorkplaceData().apply {
                        this.id = id
                        this.name = name
                        setChecked(true)
                    })
                )
            }
        }

        setupFilter(
            FilterManager.getInstance(),
            FilterManager.getInstance(),
            viewDataBinding.subToolbar,
            viewDataBinding.filterView,
            G.FILTER.POSITION.CENTER
        )
    }

    override fun setupLayout() {
        activity?.let { parent ->
            adapter = PagerAdapter(this@AttendanceMainFragment, parent.supportFragmentManager, viewModel)

            with(viewDataBinding.pager) {
                adapter = this@AttendanceMainFragment.adapter

                // Starts at defaultPosition() without animation, and that position maps to the
                // selected date itself.
                setCurrentItem(defaultPosition(), false)

                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        viewDataBinding.appBar.setExpanded(true, true)

                        this@AttendanceMainFragment.adapter.getItem(position).reloadWithSelectedDate()

                        // Runs before currentPage is updated below, so it reaches the page being
                        // left rather than the new one.
                        this@AttendanceMainFragment.adapter.getItem(this@AttendanceMainFragment.currentPage).onPageSelected()

                        this@AttendanceMainFragment.currentPage = position

                        // Passes the new page's day offset, for example -1 after moving one
                        // position forward.
                        viewModel.shiftDays(defaultPosition() - position)

                        updateSwipeDirection(
                            viewModel.selectedDate.minusDays(defaultPosition() - position)
                        )
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }

            updateSwipeDirection(viewModel.selectedDate)
        }

        // next and previous move the pager with animation, which fires onPageSelected when the
        // item changes.
        viewModel.loadingTriggerLive.observe(this, EventObserver { next() })

        viewModel.retryTriggerLive.observe(this, EventObserver { previous() })

        viewModel.errorTriggerLive.observe(this, EventObserver { refreshCurrentPage() })
    }

    override fun setupNavigation() {
        viewModel.refreshTriggerLive.observe(this, EventObserver { selectDate() })
    }

    /**
     * Finishes the hosting activity instead of popping this fragment.
     */
    private fun onBackClicked(view: View) {
        baseActivity.finish()
    }

    private fun next() {
        viewDataBinding.pager.setCurrentItem(
            viewDataBinding.pager.currentItem + 1,
            true
        )
    }

    private fun previous() {
        viewDataBinding.pager.setCurrentItem(
            viewDataBinding.pager.currentItem - 1,
            true
        )
    }

    private fun refreshCurrentPage() {
        activity?.let {

            // Jumps without animation. If the pager was elsewhere, this also fires onPageSelected
            // before currentPage and the page date are reset below.
            viewDataBinding.pager.setCurrentItem(defaultPosition(), false)

            currentPage = defaultPosition()

            setPosition(currentPage)

            // Sets the date directly and asks the page's own view model to load it, because the
            // pager may already be on this position and then no page change fires.
            adapter.getItem(defaultPosition()).let {
                it.selectedDate = viewModel.selectedDate

                it.viewModel.changeDate(viewModel.selectedDate)
            }

            updateSwipeDirection(viewModel.selectedDate)
        }
    }

    private fun selectDate() {
        DateRangePickerDialog(
            context,
            { start, end ->
                onDateSelected(
                    start,
                    end
                )
            }
        ).setInitialDate(
            viewModel.selectedDate.minusDays(
                defaultPosition() - currentPage
            )
        ).setMaxDateMillis(
            viewModel.today.millis
        ).show()
    }

    private fun onDateSelected(start: DateTime, end: DateTime) {
        // Only the start date is used, and only when it is before today; otherwise nothing changes
        // and the pager stays where it is.
        if (start.isBefore(viewModel.today)) {
            viewModel.selectedDate = start.toDateTime()
        } else {
            return
        }

        refreshCurrentPage()
    }

    private fun openHelp(view: View) {
        // Inside with, this is the help type, passed as the EXTRA_KEY_TYPE extra after the help
        // action is logged.
        with(HelpWebViewType.INTRO_ATTENDANCE) {
            Analysis.HelpTracker.log(
                Analysis.Help.Action.IntroAttendance,
                Analysis.Help.SubAction.Attendance
            )

            startActivity(
                Intent(requireContext(), HelpWebViewActivity::class.java)
                    .putExtra("EXTRA_KEY_TYPE", this)
            )
        }
    }

    private fun updateSwipeDirection(time: DateTime) {
        // When the shown date is today, swiping is limited to G.SwipeDirection.left; any other
        // date allows G.SwipeDirection.all.
        if (DateTimeUtils.isSameDay(viewModel.today, time)) {
            viewDataBinding.pager.setAllowedSwipeDirection(G.SwipeDirection.left)
        } else {
            viewDataBinding.pager.setAllowedSwipeDirection(G.SwipeDirection.all)
        }
    }
}
