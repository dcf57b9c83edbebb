package me.obteno.io.architecture.onboarding.welcome.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.onboarding.welcome.viewmodel.OnBoardingRatePlanViewModel
import me.obteno.io.architecture.onboarding.welcome.viewmodel.RatePlanInfo
import me.obteno.io.cps.R
import util.Analysis

/**
 * The rate-plan choice, as the onboarding step and as the plan screen's sheet: one card a plan of
 * [viewModel]'s state (icon and title; tapping it opens its feature list and closes the others),
 * the open plan's features group by group and a button that chooses it. [onNext] closes the
 * choice without choosing.
 */
@Composable
fun onBoardingRatePlanScreen(
    viewModel: OnBoardingRatePlanViewModel,
    onNext: () -> Unit = {}
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 24.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IOText(
                    text = stringResource(R.string.rate_plan_select_title),
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.textPrimary,
                    fontSize = 22.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
                IOText(
                    text = stringResource(R.string.rate_plan_select_later),
                    modifier = Modifier.clickable { onNext() }.padding(8.dp),
                    color = ColorPalette.textSecondary,
                    fontSize = 14.sp
                )
            }
            uiState.plans.forEach { plan ->
                RatePlanCard(plan = plan, onClick = {
                    Analysis.OnboardTracker.log(Analysis.Onboard.Action.FeatureSelect, plan.clickedSubAction)
                    viewModel.changeExpanded(plan)
                }, onSelect = {
                    Analysis.OnboardTracker.log(Analysis.Onboard.Action.FeatureSelect, plan.selectedSubAction)
                    viewModel.updateRatePlan(plan)
                })
            }
        }
        if (uiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = ColorPalette.accent
            )
        }
    }
}

@Composable
private fun RatePlanCard(plan: RatePlanInfo, onClick: () -> Unit, onSelect: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .border(1.dp, if (plan.isExpanded) ColorPalette.accent else ColorPalette.accentTertiary, shape)
            .clickable { onClick() }
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(plan.iconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            IOText(
                text = stringResource(plan.title),
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
        }
        if (plan.isExpanded) {
            plan.containFeatures.forEach { group ->
                group.forEach { feature ->
                    IOText(
                        text = stringResource(feature),
                        modifier = Modifier.padding(top = 8.dp),
                        color = ColorPalette.textSecondary,
                        fontSize = 14.sp
                    )
                }
            }
            IOBottomButton(
                title = stringResource(R.string.rate_plan_select_button),
                paddingValues = PaddingValues(top = 16.dp),
                onClick = onSelect
            )
        }
    }
}
