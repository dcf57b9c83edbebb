package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.leader.home.FeatureUiModel
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.cps.R
import theme.ThemeColors

/**
 * One entry of the home feature list. A feature card shows its title and its figures and goes to
 * the feature on a tap ([onClick]; the notice and survey lines of C2E go to those lists); the title
 * row offers the guides and the free-period badge it is set up for; the edit row opens the edit.
 * While [failed] is Failure, or the entry itself did not load, the card says so.
 */
@Composable
fun FeatureCard(
    item: FeatureUiModel,
    onClick: () -> Unit,
    failed: StaffViewModel.LoadStatus,
) {
    when (item) {
        FeatureUiModel.Empty -> Spacer(modifier = Modifier.height(0.dp))
        is FeatureUiModel.Title -> TitleRow(item)
        is FeatureUiModel.Edit -> IOText(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { item.goToEdit() }
                .padding(horizontal = 20.dp, vertical = 16.dp),
            color = ThemeColors.descText(),
            fontSize = 14.sp,
        )

        else -> StaffCardBase(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
            onClick = when (item) {
                is FeatureUiModel.Default -> onClick
                is FeatureUiModel.Schedule -> item.goToFeature
                is FeatureUiModel.Todo -> item.goToFeature
                is FeatureUiModel.FM -> item.goToFeature
                is FeatureUiModel.C2E -> item.goToFeature
                is FeatureUiModel.Attendance -> item.goToFeature
                else -> null
            },
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (item is FeatureUiModel.Default) {
                        Image(
                            painter = painterResource(item.iconInfo.iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    IOText(
                        text = item.title,
                        modifier = Modifier.weight(1f),
                        fontSize = 17.sp,
                        typeface = IOTypeface.BOLD,
                    )
                    if (item is FeatureUiModel.Default) {
                        IOText(text = item.getCountLabel(), fontSize = 17.sp, typeface = IOTypeface.BOLD)
                    }
                }
                if (failed == StaffViewModel.LoadStatus.Failure || !item.isSuccess) {
                    Spacer(modifier = Modifier.height(8.dp))
                    IOText(text = stringResource(R.string.feature_card_failed), color = ThemeColors.descText(), fontSize = 13.sp)
                } else {
                    FeatureFigures(item)
                }
            }
        }
    }
}

@Composable
private fun FeatureFigures(item: FeatureUiModel) {
    when (item) {
        is FeatureUiModel.Schedule -> FigureLine(item.getScheduleCountCommaList().joinToString(" / "))
        is FeatureUiModel.Todo -> FigureLine(
            "${item.todoInfo.getNeedReviewCommaCount()} / ${item.todoInfo.getInProgressCommaCount()}"
        )

        is FeatureUiModel.C2E -> {
            FigureLine(item.getTodayNoticeCountLabel(), item.goToNotice)
            FigureLine(item.getInProgressSurveyCountLabel(), item.goToSurvey)
        }

        is FeatureUiModel.Attendance -> FigureLine(
            "${item.getAttendanceCountLabel()}  ${item.getAttendanceRateLabel()}",
            item.showTooltip
        )

        else -> Unit
    }
}

@Composable
private fun FigureLine(text: String, onClick: (() -> Unit)? = null) {
    IOText(
        text = text,
        modifier = Modifier
            .padding(top = 8.dp)
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
        color = ThemeColors.descText(),
        fontSize = 14.sp,
    )
}

/** The company name, with the guide, the feature guide and the free-period badge it offers. */
@Composable
private fun TitleRow(item: FeatureUiModel.Title) {
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IOText(
                text = item.title,
                modifier = Modifier.weight(1f),
                fontSize = 20.sp,
                typeface = IOTypeface.BOLD,
            )
            if (item.getFreePeriodVisibility()) {
                IOText(
                    text = item.getFreePeriodLabel(),
                    modifier = Modifier.clickable { item.showPricePopup() },
                    color = ThemeColors.selectedText(),
                    typeface = IOTypeface.SEMI_BOLD,
                )
            }
        }
        if (item.isNewbie) {
            GuideRow(R.string.feature_card_guide, item.goToGuide, item.closeNewbie)
        }
        if (item.visibleFeatureGuide) {
            GuideRow(R.string.feature_card_feature_guide, item.goToFeatureGuide, item.closeFeatureGuide)
        }
    }
}

@Composable
private fun GuideRow(textRes: Int, onOpen: () -> Unit, onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(
            text = stringResource(textRes),
            modifier = Modifier
                .weight(1f)
                .clickable { onOpen() },
            color = ThemeColors.selectedText(),
            fontSize = 14.sp,
        )
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clickable { onClose() },
        )
    }
}
