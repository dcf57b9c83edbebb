/*
 * Shows a full-screen dialog for turning plan features on and off. onCreate reads a dark-mode flag
 * from the arguments to pick the status bar color. The setup hooks then wire the adapter, toolbar
 * and observers of the view model's event and loading streams. handleViewState routes each view
 * model event to a confirmation dialog, a guide dialog, a help page or an adapter refresh, and
 * each confirmed choice goes back through viewModel.updateFeatureUsage. The toolbar and status bar
 * are re-tinted from viewModel.mode whenever adapter items change, and onDestroy hands
 * viewModel.saved to the caller's refresh callback.
 */
package me.obteno.io.architecture.plan.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jalderia.IOTextStyled
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FeatureDetailBinding
import app.dialog.ActionDialog
import app.dialog.DialogConfig
import app.text.AppUtils.showFragmentIfAbsent
import app.feature.ItemAdapter
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.common.dialog.InfoDialog2
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.plan.detail.FeatureDetailViewModel.ViewEvent.NotifyDataRangeChanged
import me.obteno.io.architecture.plan.detail.FeatureDetailViewModel.ViewEvent.ShowDashboardLinkDialog
import me.obteno.io.architecture.plan.detail.FeatureDetailViewModel.ViewEvent.ShowFeatureUsageDialog
import me.obteno.io.architecture.plan.detail.FeatureDetailViewModel.ViewEvent.ShowHelpWebViewActivity
import me.obteno.io.architecture.plan.detail.FeatureDetailViewModel.ViewEvent.ShowGarriNix
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.DashboardGuide.TYPE
import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.shared.feature.Plan
import me.obteno.io.ui.help.HelpWebViewActivity
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

/**
 * 功能管理页
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class FeatureDetailDialogFragment(private val refresh: (changed: Boolean) -> Unit) : Hilt_FeatureDetailDialogFragment<FeatureDetailBinding, FeatureDetailViewModel>(FeatureDetailViewModel::class.java) {
    /**
     * Assigned in setupAdapter; the NotifyDataRangeChanged branch of handleViewState reads it, so
     * that event must not arrive before setupAdapter has run.
     */
    private lateinit var adapter: ItemAdapter
    /**
     * Stays false when "EXTRA_KEY_MODE" is missing; it sets only the first status bar color and
     * toolbar tint, and later tints follow viewModel.mode instead.
     */
    private var darkMode = false
    override fun getFragmentId(): Int = FragmentIds.featureDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.apply {
            // Factory.create stores the flag with putSerializable, so it comes back as a boxed
            // Boolean and needs this cast.
            getSerializable("EXTRA_KEY_MODE")?.apply { darkMode = this as Boolean }
        }
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        mStatusBarColor = if (darkMode) IOApp.themeColor23 else IOApp.statusBarColor
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The callback is invoked here with viewModel.saved, so the caller learns whether the plan
        // changed on every destroy. That includes dismissal by the toolbar's navigation button.
        refresh.invoke(viewModel.saved)
        super.onDestroy()
    }

    override fun setupAdapter() {
        adapter = ItemAdapter()
        // notifyItemChanged and notifyItemRangeChanged both reach onItemRangeChanged, so one
        // NotifyDataRangeChanged event re-tints the toolbar and status bar twice.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                tintToolbar(viewModel.mode)
                updateStatusBar(viewModel.mode)
            }
        })
        viewDataBinding.recyclerView.adapter = adapter
        // With no item animator, rows re-bound by the range notifications update in place instead
        // of playing a change animation.
        viewDataBinding.recyclerView.itemAnimator = null
    }

    override fun setupNavigation() {}
    override fun setupToolbar() {
        viewDataBinding.toolbar.setBackClickListener { dismiss() }
        // The first tint comes from the argument flag, because the adapter observer only re-tints
        // once items change.
        tintToolbar(darkMode)

        // dialog 顯示時切換為深色狀態列圖示
        dialog?.let {
            view?.apply {
                // OR-ing keeps any system UI flags already set, and the block is skipped when the
                // fragment has no dialog.
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun setupLayout() {
        // View model events are delivered straight to the router, while the loading stream goes
        // through EventObserver.
        viewModel.eventsLive.observe(viewLifecycleOwner) { handleViewState(it) }
        viewModel.first.observe(viewLifecycleOwner, EventObserver(::handleBaseToolState))
    }

    /**
     * 依 NetworkState 切換 baseTool 的顯示
     *
     * @param networkState 狀態
     */
    private fun handleBaseToolState(networkState: NetworkState) {
        // Only LOADING shows the spinner; every other state hides it.
        if (networkState == NetworkState.LOADING) baseTool.setLoading(true, false) else baseTool.hideLoading()
    }

    private fun handleViewState(event: FeatureDetailViewModel.ViewEvent) {
        // Example: turning the schedule off opens the Compose dialog, turning attendance-close off
        // opens the titled dialog with a message, and any other case, including turning the
        // schedule on, gets the title-only toggle dialog.
        if (event is ShowFeatureUsageDialog) {
            when {
                event.type == FEATURES.SCHEDULE && !event.isChecked ->
                    showScheduleDisableDialog(event.type)
                event.type == FEATURES.ATTENDANCE_CLOSE && !event.isChecked ->
                    showFeatureDisableDialog(event.type)
                else -> showFeatureToggleDialog(event.type, event.isChecked)
            }
        } else if (event is ShowGarriNix) {
            val type = event.type
            // Both plan types share the icon and the plan button and differ only in message; any
            // other type falls back to the default message and button.
            val info = when (event.type) {
                TYPE.FEATURE_PROVIDE_IN_STANDARD ->
                    DashboardGuideItem(DrawableIds.guideIcon, R.string.guideStandardMessage, R.string.guidePlanButton)
                TYPE.FEATURE_PROVIDE_IN_PRO ->
                    DashboardGuideItem(DrawableIds.guideIcon, R.string.guideProMessage, R.string.guidePlanButton)
                else ->
                    DashboardGuideItem(DrawableIds.guideIcon, R.string.guideDefaultMessage, R.string.guideDefaultButton)
            }
            // showFragmentIfAbsent keeps repeated ShowGarriNix events from stacking guide
            // dialogs. It uses the activity's fragment manager, not this fragment's child manager.
            showFragmentIfAbsent(
                    requireActivity().supportFragmentManager,
                    DashboardGuideDialogFragment.create(type, info))
        } else if (event is NotifyDataRangeChanged) {
            // Row 0 is refreshed on its own before the range that follows it.
            adapter.notifyItemChanged(0)
            // The second argument is an item count, not an end index, so for end = 4 it re-binds
            // positions 1 through 5.
            adapter.notifyItemRangeChanged(1, event.end + 1)
        } else if (event is ShowDashboardLinkDialog) {
            // The dialog is built on the activity and shows the event's shareLabel.
            InfoDialog2(requireActivity(), event.shareLabel).show()
        } else if (event is ShowHelpWebViewActivity) {
            startActivity(
                Intent(requireContext(), HelpWebViewActivity::class.java).apply {
                    // The help page reads its type from this extra.
                    putExtra("EXTRA_KEY_TYPE", event.helpWebViewType)
                })
        }
    }

    /**
     * Sends the enum constant's name to the view model with the value false.
     */
    private fun disableFeature(ft: FEATURES) {
        viewModel.updateFeatureUsage(ft.name, false)
    }

    /**
     * Unlike the disable helpers, this passes through whatever value the user confirmed.
     */
    private fun switchFeature(ft: FEATURES, nValue: Boolean) {
        viewModel.updateFeatureUsage(ft.name, nValue)
    }

    /**
     * Has the same effect as disableFeature and is kept as the schedule dialog's confirm action.
     */
    private fun disableScheduleFeature(ft: FEATURES) {
        viewModel.updateFeatureUsage(ft.name, false)
    }

    /**
     * A true mode selects the toolbarTintMode color and false selects the default, both resolved
     * through ContextCompat against the current context.
     */
    private fun tintToolbar(mode: Boolean) {
        viewDataBinding.toolbar.setTitleColor(
                ContextCompat.getColor(
                        requireContext(),
                        if (mode) {
                            ColorIds.toolbarTintMode
                        } else {
                            ColorIds.toolbarTintDefault
                        }))
    }

    private fun updateStatusBar(mode: Boolean) {
        // Uses the same color pair as onCreate; when the dialog or its window is null, nothing
        // happens.
        dialog?.window?.statusBarColor = if (mode) IOApp.themeColor23 else IOApp.statusBarColor
    }

    private fun showFeatureDisableDialog(ft: FEATURES) {
        // The left callback is empty, so only the right button changes the feature.
        ActionDialog(
                        requireActivity(),
                        DialogConfig.TitledDialogConfig(
                                getString(R.string.disableFeatureTitle),
                                getString(R.string.disableFeatureMessage),
                                leftBtnClickCallback = {},
                                rightBtnClickCallback = { disableFeature(ft) }))
                .show()
    }

    private fun showFeatureToggleDialog(ft: FEATURES, nValue: Boolean) {
        // The title follows the requested state, and this dialog has no message body.
        ActionDialog(requireActivity(), DialogConfig.TitleOnlyDialogConfig(
                    getString(if (nValue) R.string.enableFeatureTitle else R.string.disableFeatureTitle),
                    leftBtnClickCallback = {},
                    rightBtnClickCallback = { switchFeature(ft, nValue) }))
            .show()
    }

    private fun showScheduleDisableDialog(ft: FEATURES) {
        // Cancelable, so the user can dismiss it without confirming; only onConfirm disables the
        // schedule.
        ComposeConfirmDialog(
            requireActivity(),
            cancelable = true,
            onConfirm = { disableScheduleFeature(ft) },
            content = {
                ScheduleDisableDialogContent()
            }
        ).show()
    }

    /**
     * 停用班表確認 dialog 的 Compose 內容
     */
    @Composable
    private fun ScheduleDisableDialogContent() {
        // Outer column: padded title, then a boxed notice, spaced 8dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            IOTextStyled(
                text = stringResource(id = R.string.disableFeatureTitle),
                color = ColorPalette.titleColor(),
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            // Padding before the background adds a 16dp gap above the rounded box, and padding
            // after it insets the text by 12dp inside the box.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .background(
                        ColorPalette.boxBackgroundColor(),
                        RoundedCornerShape(12.dp)
                    )
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                IOTextStyled(
                    text = stringResource(R.string.scheduleDisableNotice),
                    color = ColorPalette.highlightTextColor(),
                    fontSize = 16.sp
                )
                IOTextStyled(
                    text = stringResource(R.string.scheduleDisableMessage),
                    color = ColorPalette.bodyTextColor(),
                    fontSize = 16.sp
                )
            }
        }
    }

    /**
     * Builds the fragment with the refresh callback in its constructor and every option in its
     * arguments bundle.
     */
    companion object Factory {
        fun create(
            type: FEATURES,
            mode: Boolean,
            data: Plan?,
            useAtt: Boolean,
            useSch: Boolean,
            refresh: (changed: Boolean) -> Unit
        ): FeatureDetailDialogFragment = FeatureDetailDialogFragment(refresh).apply {
            arguments = Bundle().apply {
                // Inside this class, onCreate reads only the mode key back; the remaining keys are
                // written for other readers of the arguments.
                putSerializable("EXTRA_KEY_TYPE", type)
                putSerializable("EXTRA_KEY_MODE", mode)
                // A null plan is written as is.
                putSerializable("EXTRA_KEY_DATA", data)
                putBoolean("EXTRA_KEY_USE_ATT", useAtt)
                putBoolean("EXTRA_KEY_USE_SCH", useSch)
            }
        }
    }
}
