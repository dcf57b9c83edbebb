package me.obteno.io.architecture.leave

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.binding.ComposeViewBinding
import app.graphics.palette.ColorPalette
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.leave.detail.LeaveTypeDetailDialogFragment
import me.obteno.io.cps.R

/**
 * The staff leave screen: the signed-in user's leave types for a year with their remaining,
 * granted and used days. The history action opens [LeaveHistoryFragment]; a leave type opens its
 * detail ([LeaveTypeDetailDialogFragment]), from which leave is requested, and a change made there
 * reloads the list.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class LeaveMainFragment :
    Hilt_LeaveMainFragment<ComposeViewBinding, LeaveMainViewModel>(LeaveMainViewModel::class.java) {

    override fun getFragmentId(): Int = R.layout.compose_view

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    override fun setupNavigation() {}

    override fun setupLayout() {
        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val year by viewModel.yearFlow.collectAsState()
                val leaves by viewModel.leavesFlow.collectAsState()
                val loading by viewModel.loadingFlow.collectAsState()
                LeaveMainScreen(
                    year = year,
                    leaves = leaves,
                    loading = loading,
                    onPreviousYear = viewModel::previousYear,
                    onNextYear = viewModel::nextYear,
                    onHistory = { baseActivity.showFragment(LeaveHistoryFragment.newInstance(), true) },
                    onLeave = { leave ->
                        AppUtils.showFragmentIfAbsent(
                            childFragmentManager,
                            LeaveTypeDetailDialogFragment.newInstance(leave, null, false, year) { changed ->
                                if (changed) viewModel.reload()
                            }
                        )
                    },
                    onBack = { baseActivity.onBackPressed() }
                )
            }
        }
    }

    companion object {
        fun newInstance(): LeaveMainFragment {
            val fragment = LeaveMainFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}

@Composable
private fun LeaveMainScreen(
    year: Int,
    leaves: List<LEAVE>,
    loading: Boolean,
    onPreviousYear: () -> Unit,
    onNextYear: () -> Unit,
    onHistory: () -> Unit,
    onLeave: (LEAVE) -> Unit,
    onBack: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.divider)) {
        IOTopBar(
            title = stringResource(R.string.menu_leave),
            actions = listOf(TopBarAction.Icon(R.drawable.ic_history, onHistory)),
            navigationAction = TopBarAction.Icon(R.drawable.ic_back, onBack)
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(28.dp).rotate(180f).clickable { onPreviousYear() }
            )
            IOText(
                text = year.toString(),
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(28.dp).clickable { onNextYear() }
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            if (leaves.isEmpty() && !loading) {
                IOText(
                    text = stringResource(R.string.leave_main_empty),
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorPalette.textSecondary,
                    fontSize = 14.sp
                )
            }
            LazyColumn(
                contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(leaves) { leave -> LeaveSummaryCard(leave, onLeave) }
            }
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/** One leave type: its name in its colour, the remaining days, and the granted and used days. */
@Composable
private fun LeaveSummaryCard(leave: LEAVE, onLeave: (LEAVE) -> Unit) {
    val type = leave.LEAVE_TYPE_INFO
    val typeColor = type?.LEAVE_TYPE_COLOR
        ?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
        ?: ColorPalette.textPrimary
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.surface, RoundedCornerShape(20.dp))
            .clickable { onLeave(leave) }
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IOText(
                text = type?.LEAVE_TYPE_NAME ?: "",
                modifier = Modifier.weight(1f),
                color = typeColor,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            IOText(
                text = stringResource(R.string.leave_main_remain, AppUtils.formatDoubleObj(leave.REMAIN_DAYS.toDouble())),
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
        }
        Row(modifier = Modifier.padding(top = 8.dp)) {
            IOText(
                text = stringResource(R.string.leave_main_grant, AppUtils.formatDoubleObj(leave.GRANT_DAYS.toDouble())),
                modifier = Modifier.weight(1f),
                color = ColorPalette.textSecondary,
                fontSize = 13.sp
            )
            IOText(
                text = stringResource(R.string.leave_main_usage, AppUtils.formatDoubleObj(leave.USAGE_DAYS.toDouble())),
                color = ColorPalette.textSecondary,
                fontSize = 13.sp
            )
        }
    }
}
