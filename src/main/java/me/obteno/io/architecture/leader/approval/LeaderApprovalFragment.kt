/*
 * Shows the leader's approval screen as Compose content inside a data-binding layout, and opens
 * the approval screens it links to. The UI state and menu list come from the parent fragment's
 * LeaderViewModel. Taps reach this fragment as events from its own LeaderApprovalViewModel, which
 * are collected in setupNavigation. Every screen is started through approvalLauncher, so on return
 * the approval count can be reloaded and the delegate filter singleton reset.
 */
package me.obteno.io.architecture.leader.approval

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.text.AppUtils
import app.binding.ComposeBinding2
import app.resources2.ViewIds
import app.approval3.ApprovalDelegate
import app.approval3.MenuItem
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.io.architecture.approvalV2.ApprovalV2Activity
import me.obteno.io.architecture.approvalV2.filter.ApprovalDelegateFilter
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.leader.LeaderViewModel
import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation
import me.obteno.io.data.FragmentIds
import util.Analysis
import util.Analysis.LeaderAppr.Action
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class LeaderApprovalFragment : Hilt_LeaderApprovalFragment<ViewDataBinding, LeaderApprovalViewModel>(LeaderApprovalViewModel::class.java) {

    @Inject
    lateinit var approvalNavigation: ApprovalNavigation

    /**
     * The view model is scoped to the parent fragment, so its state and count reloads are shared
     * with the parent; requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    private val leaderViewModel by viewModels<LeaderViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Registered as a field initializer, which the Activity Result API needs because registration
     * must happen before the fragment reaches STARTED. The menu screens and the delegate screen
     * both return here.
     */
    private val approvalLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            leaderViewModel.loadApprovalCount()
        }
        // This runs on every result, cancelled ones included, so the filter singleton is cleared
        // each time a launched screen closes.
        ApprovalDelegateFilter.getInstance().destroy()
    }

    override fun getFragmentId(): Int {
        return FragmentIds.leaderApproval
    }

    override fun setupToolbar() {}

    override fun setupLayout(){
        // The cast assumes the inflated layout's binding is ComposeBinding2 and throws
        // ClassCastException otherwise.
        val viewBinding = viewDataBinding as ComposeBinding2
        viewBinding.rootLayout.let { layout ->
            layout.setPadding(0, AppUtils.getStatusBarHeight(requireContext()),0, 0)
            layout.setBackgroundColor(requireContext().getColor(R.color.backgroundColor))
        }
        viewBinding.composeView.let { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                // Each emission from these flows recomposes the content. Both values are nullable
                // and go to LeaderApprovalContent unchanged.
                val uiState: ApprovalDelegate? by leaderViewModel.delegateInfoFlow.collectAsState()
                val menus: List<MenuItem>? by leaderViewModel.menuItemsFlow.collectAsState()

                MaterialTheme {
                    // Inside setContent, `this` is the fragment, so the content gets access to the
                    // fragment itself.
                    LeaderApprovalContent(fragment = this, uiState, menus)
                }
            }
        }
    }

    override fun setupNavigation(){
        repeatOnStarted {
            // Events come from a SharedFlow with no replay, so any event emitted while this
            // collector is inactive is lost.
            viewModel.events.collect { event ->
                when (event) {
                    is LeaderApprovalViewModel.Event.GoMenu -> {
                        handleMenu(event.menu)
                    }

                    is LeaderApprovalViewModel.Event.GoDelegate -> {
                        // When hasNew is true, RequestStatus.WAIT is passed to the delegate
                        // navigation; when it is false, null is passed.
                        approvalNavigation.navigateApprovalDelegate(requireContext(), approvalLauncher, if (event.hasNew) ApprovalConst.RequestStatus.WAIT else null)
                    }
                }
            }
        }
    }

    override fun setupAdapter() {

    }

    /**
     * The int is put under "EXTRA_KEY_MENU" to choose which menu ApprovalV2Activity shows. Because
     * the launch goes through approvalLauncher, an OK result reloads the count.
     */
    private fun openApprovalMenu(type: Int) {
        val intent = Intent(requireContext(), ApprovalV2Activity::class.java)
        intent.putExtra("EXTRA_KEY_MENU", type)
        approvalLauncher.launch(intent)
    }

    /**
     * Each branch logs an analytics action and then opens the menu that matches the item.
     */
    private fun handleMenu(menu: MenuItem) {
        when (menu) {
            is MenuItem.Leave -> {
                Analysis.LeaderApprTracker.log(Action.Vac)
                openApprovalMenu(3)
            }

            is MenuItem.OverTime -> {
                Analysis.LeaderApprTracker.log(Action.Overtime)
                openApprovalMenu(2)
            }

            is MenuItem.Schedule -> {
                Analysis.LeaderApprTracker.log(Action.Schedule)
                openApprovalMenu(0)
            }

            is MenuItem.WorkplaceLocation -> {
                Analysis.LeaderApprTracker.log(Action.Place)
                openApprovalMenu(4)
            }

            is MenuItem.LeaveReminder -> {
                Analysis.LeaderApprTracker.log(Action.AnnLeavPromo)
                openApprovalMenu(5)
            }

            is MenuItem.AttendanceRecord -> {
                Analysis.LeaderApprTracker.log(Action.Place)
                openApprovalMenu(6)
            }
        }
    }


    companion object
}
