/*
 * Hosts the expense screens. During setup it builds the main and history fragments and asks the
 * view model to check the expense categories. The view model answers either with a fragment type
 * to show or with an empty signal. A fragment type swaps which of the two kept fragments is
 * visible, while the empty signal opens a guide dialog whose result of 0 closes the activity.
 */
package me.obteno.io.architecture.expense

import me.obteno.io.architecture.base.IODaggerBaseActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import text.AttendanceFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.staff.CountFavoriteMenu
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.expense.main.ExpenseHistoryFragment
import me.obteno.io.architecture.expense.main.ExpenseMainFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R

/**
 * 비용 정산 관련한 Activity.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class ExpenseActivity : Hilt_ExpenseActivity() {
    /**
     * Set in initFragment, and it must be assigned before any fragment type reaches
     * onViewFragment, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var mainFragment: ExpenseMainFragment
    private lateinit var historyFragment: ExpenseHistoryFragment

    @Inject
    lateinit var countFavoriteMenu: CountFavoriteMenu

    private val viewModel: ExpenseViewModel by viewModels()

    /**
     * Only MAIN is requested here, so the history fragment appears only if the view model is later
     * given HISTORY.
     */
    override fun initFragment() {
        mainFragment = ExpenseMainFragment.newInstance()
        historyFragment = ExpenseHistoryFragment.newInstance()
        viewModel.loadFragment(ExpenseFragmentType.MAIN)
    }

    override fun observeViewModel() {
        viewModel.getFragmentType().observe(this, Observer { fragmentType -> onViewFragment(fragmentType) })
        viewModel.emptyStateData.observe(this, Observer { isEmpty -> emptyGuide(isEmpty) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_log)

        // 즐겨찾기 로깅
        if (!Account.isLeaderMode()) {
            // Counts a visit to the expense menu, keyed by the simple class name of
            // MenuModel.Expense; it runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                val requestValues = CountFavoriteMenu.RequestValues(MenuModel.Expense.javaClass.simpleName)
                countFavoriteMenu.invoke(requestValues)
            }
        }
    }

    private fun onViewFragment(fragmentType: ExpenseFragmentType?) {
        // Only HISTORY selects the history fragment; MAIN and a null value both fall back to the
        // main fragment.
        val fragment = if (fragmentType == ExpenseFragmentType.HISTORY) {
            historyFragment
        } else {
            mainFragment
        }
        showFragment(fragment)
        // The add screen is started on this activity; its answer (RESULT_OK: an expense sent) goes
        // to the fragment shown, the main list reading itself again.
        attachFragment(fragment)
    }

    // Shown when no expense categories are available
    private fun emptyGuide(b: Boolean) {
        AttendanceFormatter.showFragmentIfAbsent(supportFragmentManager, DashboardGuideDialogFragment.create(
            G.DashboardGuide.TYPE.EXPENSE, DashboardGuideItem(
                DrawableIds.img_default_expense,
                R.string.expense_guide_title,
                R.string.expense_guide_description,
                R.string.expense_guide_button
            ),
        ) { finishIfZero(it) })
    }

    /**
     * The comparison uses equals, so only a boxed Int 0 finishes: 0 closes the activity, while 1,
     * null or a Long 0 leave it open.
     */
    private fun finishIfZero(result: Any?) {
        if (result == 0) finish()
    }
}
