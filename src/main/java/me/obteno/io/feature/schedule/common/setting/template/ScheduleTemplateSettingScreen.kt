package me.obteno.io.feature.schedule.common.setting.template

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import jalderia.IOTypographyText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.feature.schedule.common.setting.template.intent.ScheduleTemplateSettingIntent
import me.obteno.io.feature.schedule.common.setting.template.model.ScheduleTemplateSettingUiState
import me.obteno.io.shared.schedule.SCHTempletData

/**
 * The group's schedule templates, one section per schedule type. The group row opens the group
 * picker; a template opens its editor and the add button a new one, when editing is permitted.
 */
@Composable
fun ScheduleTemplateSettingScreen(
    uiState: ScheduleTemplateSettingUiState,
    onIntent: (ScheduleTemplateSettingIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopBar(
            title = stringResource(R.string.schedule_setting_template),
            navigationAction = TopBarAction.Icon(R.drawable.ic_navi_close, { onIntent(ScheduleTemplateSettingIntent.ClickClose) }),
            actions = listOf(TopBarAction.Icon(R.drawable.ic_info, { onIntent(ScheduleTemplateSettingIntent.ClickPageInfo) })),
        )
        IOTypographyText(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onIntent(ScheduleTemplateSettingIntent.ClickGroup) }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            text = uiState.groupName,
            style = AppTypography.Title,
            color = ColorPalette.textPrimary,
        )
        when (uiState) {
            is ScheduleTemplateSettingUiState.Loading ->
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }

            is ScheduleTemplateSettingUiState.Success -> {
                LazyColumn(modifier = Modifier.weight(1f)) {
                    if (uiState.orderedSchedTypes.isEmpty()) {
                        item {
                            IOTypographyText(
                                modifier = Modifier.padding(20.dp),
                                text = stringResource(R.string.templateSettingEmpty),
                                style = AppTypography.Body,
                                color = ColorPalette.textSecondary,
                            )
                        }
                    }
                    for (schType in uiState.orderedSchedTypes) {
                        item {
                            IOTypographyText(
                                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 4.dp),
                                text = G.SCHEDULE.values().firstOrNull { it.equalsName(schType) }
                                    ?.let { stringResource(it.strId) } ?: "",
                                style = AppTypography.Label,
                                color = ColorPalette.textSecondary,
                            )
                        }
                        items(uiState.templatesOf(schType)) { template ->
                            TemplateRow(template, uiState.isEditPermit, onIntent)
                        }
                    }
                }
                if (uiState.isEditPermit) {
                    IOButton(
                        size = ButtonSize.Large,
                        style = ButtonStyle.Filled,
                        text = stringResource(R.string.sch_tmpl_add_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                        onClick = { onIntent(ScheduleTemplateSettingIntent.ClickAdd) },
                    )
                }
            }
        }
    }
}

@Composable
private fun TemplateRow(
    template: SCHTempletData,
    editable: Boolean,
    onIntent: (ScheduleTemplateSettingIntent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (editable) Modifier.clickable { onIntent(ScheduleTemplateSettingIntent.ClickEdit(template.TMPL_ID)) }
                else Modifier
            )
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        val color = runCatching { Color(android.graphics.Color.parseColor(template.TMPL_COLOR)) }
            .getOrDefault(ColorPalette.divider)
        Box(modifier = Modifier.size(12.dp).background(color, CircleShape))
        IOTypographyText(
            text = template.TMPL_NAME ?: "",
            style = AppTypography.Body,
            color = ColorPalette.textPrimary,
        )
    }
}
