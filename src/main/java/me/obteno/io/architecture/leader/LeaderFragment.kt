/*
 * Hosts three tabs behind a bottom navigation bar and swaps child fragments as the selected tab
 * changes. A tap only asks the view model to select an index. The fragment reacts to
 * selectedTabFlow by checking the matching menu item, logging the tab and showing its fragment, so
 * the flow decides which tab is current. Child fragments are created once, tagged with their
 * index, and afterwards hidden and shown rather than replaced. A badge on the second navigation
 * item follows loadingFlow.
 */
package me.obteno.io.architecture.leader

import androidx.core.os.bundleOf

import app.binding.LeaderMainBinding
import text.AttendanceFormatter
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import app.resources2.AttrIds

import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

import dagger.hilt.android.AndroidEntryPoint

import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.leader.approval.LeaderApprovalFragment
import me.obteno.io.architecture.leader.home.LeaderHomeFragment
import me.obteno.io.architecture.leader.menu.LeaderMenuFragment
import me.obteno.io.data.Account

import unnamed.ShopLogger

import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class LeaderFragment : Hilt_LeaderFragment<LeaderMainBinding, LeaderViewModel>(LeaderViewModel::class.java) {
    /**
     * The child fragment now shown; showFragment hides it before showing the next one and then
     * stores the next one here.
     */
    var currentFragment: Fragment? = null
        private set

    override fun getFragmentId(): Int = R.layout.fragment_leader_main

    override fun setupToolbar() {
    }

    override fun setupLayout() {
        // Only the bottom padding is set, to the height getNavigationBarHeight reports.
        viewDataBinding.rootLayout.setPadding(
            0,
            0,
            0,
            AttendanceFormatter.getNavigationBarHeight(requireContext()),
        )
    }

    override fun setupAdapter() {
        // no-op
    }

    override fun setupNavigation() {
        val badge = addBadgeView()

        // The badge is visible while loadingFlow emits true and hidden when it emits false.
        repeatOnStarted {
            viewModel.loadingFlow.collect { isLoading ->
                badge.isVisible = isLoading
            }
        }

        repeatOnStarted {
            viewModel.selectedTabFlow.collect { selectedIndex ->
                val navIdToSelect =
                    when (selectedIndex) {
                        // Indices match the ones the item listener sends: 0 home, 1 approval, 2
                        // menu. Any other index throws.
                        0 -> {
                            Analysis.TabTracker.log(
                                Analysis.Tab.Action.Leader,
                                Analysis.Tab.SubAction.Home,
                            )

                            ResourceIds.leaderHomeTab
                        }

                        1 -> {
                            Analysis.TabTracker.log(
                                Analysis.Tab.Action.Leader,
                                Analysis.Tab.SubAction.Approval,
                            )

                            ResourceIds.leaderApprovalTab
                        }

                        2 -> {
                            Analysis.TabTracker.log(
                                Analysis.Tab.Action.Leader,
                                Analysis.Tab.SubAction.Menu,
                            )

                            ResourceIds.leaderMenuTab
                        }
                        else -> throw IllegalArgumentException("Unknown Fragment Index")
                    }

                // Checking the item here keeps the bar in step with the flow, including selections
                // made from code such as onBackPressed.
                val currentTab = viewDataBinding.bottomNav.menu.findItem(navIdToSelect)
                currentTab.isChecked = true

                showFragment(
                    viewModel.previousTab,
                    selectedIndex,
                )
            }
        }

        // When Account.isIpaEnabled() is false, the approval item is removed. addBadgeView above
        // has already attached the badge to the second item view by then.
        if (!Account.isIpaEnabled()) {
            viewDataBinding.bottomNav.menu.removeItem(ResourceIds.leaderApprovalTab)
        }

        viewDataBinding.bottomNav.setOnItemSelectedListener { menuItem ->
            viewModel.selectTab(
                when (menuItem.itemId) {
                    ResourceIds.leaderHomeTab -> 0
                    ResourceIds.leaderApprovalTab -> 1
                    ResourceIds.leaderMenuTab -> 2
                    else -> throw IllegalArgumentException("존재하지 않는 id")
                },
            )
            // Returning false stops the bar from marking the tapped item itself; the item is
            // checked only when selectedTabFlow emits the new index.
            false
        }
    }

    /**
     * Relies on the bar's first child being its menu view and that view's second child being an
     * item view. The casts throw if the layout differs.
     */
    private fun addBadgeView(): View {
        val bottomNavigationMenuView =
            viewDataBinding.bottomNav.getChildAt(0) as BottomNavigationMenuView
        val approvalView = bottomNavigationMenuView.getChildAt(1)
        val itemView = approvalView as BottomNavigationItemView

        val badge =
            LayoutInflater.from(requireContext()).inflate(
                R.layout.navigationBadge,
                bottomNavigationMenuView,
                false,
            )

        itemView.addView(badge)

        return badge
    }

    private fun showFragment(
        previous: Int,
        next: Int,
    ) {
        // MainActivity's profile banner gets true only when moving to the home tab; without a
        // MainActivity nothing happens.
        getMainActivity()?.updateProfileBanner(next == 0)
        val fragTransaction: FragmentTransaction = beginTabTransaction(previous, next)
        // The tab index as a string is the fragment tag, so each tab's fragment is found again
        // instead of being rebuilt.
        val tab = next.toString()

        // fragmentTag로 프래그먼트가 로직 결정
        var fragment = childFragmentManager.findFragmentByTag(tab)

        // 이전에 생성 안된 프래그먼트 생성
        if (fragment == null) {
            fragment =
                when (next) {
                    0 -> {
                        LeaderHomeFragment.newInstance {
                            getMainActivity()?.applyModeDefault(true)
                        }
                    }

                    1 -> {
                        LeaderApprovalFragment()
                    }

                    2 -> {
                        LeaderMenuFragment.newInstance()
                    }

                    else -> throw IllegalArgumentException("존재하지 않는 Tag")
                }.also {
                    fragTransaction.add(
                        viewDataBinding.container.id,
                        it,
                        tab,
                    )
                }
        }

        // 이전에 표시중인 화면 숨김
        currentFragment?.let(fragTransaction::hide)

        // 선택된 화면 표시
        fragTransaction.show(fragment).commit()

        currentFragment = fragment
    }

    /**
     * Returns null when the fragment has no activity, because requireActivity throws
     * IllegalStateException, or when the activity is not a MainActivity.
     */
    private fun getMainActivity(): MainActivity? =
        try {
            val activity = requireActivity()
            activity as? MainActivity
        } catch (e: IllegalStateException) {
            null
        }

    private fun beginTabTransaction(
        startIndex: Int,
        endIndex: Int,
    ): FragmentTransaction {
        val fragTransaction = childFragmentManager.beginTransaction()
        // Moving to a higher index, for example from 0 to 2, uses the forward enter animation, and
        // moving to a lower one uses the backward animation. The same index sets no animation.
        when {
            startIndex < endIndex -> {
                fragTransaction.setCustomAnimations(R.anim.tabForwardEnter, 0)
            }
            startIndex > endIndex -> {
                fragTransaction.setCustomAnimations(R.anim.tabBackwardEnter, 0)
            }
        }
        return fragTransaction
    }

    /**
     * If accessing viewModel throws UninitializedPropertyAccessException, the flag is dropped and
     * the exception only logged.
     */
    fun updateViewModelFlag(flag: Boolean) {
        try {
            viewModel.setPendingState(flag)
        } catch (e: UninitializedPropertyAccessException) {
            ShopLogger.e(e.toString())
        }
    }

    fun setViewModelTab(count: Int) {
        viewModel.setUnreadCount(count)
    }

    /**
     * From any tab but home, back selects home and is consumed. On home it returns false so the
     * caller handles it.
     */
    override fun onBackPressed(): Boolean {
        return if (viewModel.selectedTabFlow.value != 0) {
            viewModel.selectTab(0)

            true
        } else {
            false
        }
    }

    companion object {
        fun newInstance(showSignUpView: Boolean) =
            LeaderFragment().apply {
                arguments =
                    bundleOf()
            }
    }
}
