package profile.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import jalderia.IOTypographyText
import me.obteno.io.cps.R
import androidx.compose.ui.unit.dp

/**
 * The member profile's workplaces: the fixed workplace (a tap opens its detail) and the managing
 * workplaces (a tap on one opens the managing list). The edit and delete actions show only when
 * given (the profile passes them when the manager may edit the member): edit picks the workplace,
 * delete asks before clearing it. Written from its caller, ProfileWorkplaceViewHolder.
 */
@Composable
fun WorkplaceSection(
    modifier: Modifier = Modifier,
    fixWorkplaceName: String,
    managingWorkplaceName: List<String>,
    onEditWorkplace: () -> Unit,
    onManageClick: (Int) -> Unit,
    editManageWorkplace: (() -> Unit)?,
    editFixWorkplace: (() -> Unit)?,
    detailWorkplace: (() -> Unit)?,
    detailManageWorkplace: (() -> Unit)?,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionTitle(stringResource(R.string.fixWorkplaceLabel), editFixWorkplace, detailWorkplace)
        if (fixWorkplaceName.isNotEmpty()) {
            Value(fixWorkplaceName, onEditWorkplace)
        }
        SectionTitle(stringResource(R.string.managingWorkplaceLabel), editManageWorkplace, detailManageWorkplace)
        managingWorkplaceName.forEachIndexed { index, name ->
            Value(name) { onManageClick(index) }
        }
    }
}

@Composable
private fun SectionTitle(title: String, onEdit: (() -> Unit)?, onDelete: (() -> Unit)?) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        IOTypographyText(modifier = Modifier.weight(1f), text = title, style = AppTypography.Body,
            color = ColorPalette.textSecondary)
        onEdit?.let { Action(stringResource(R.string.edit), it) }
        onDelete?.let { Action(stringResource(R.string.delete), it) }
    }
}

@Composable
private fun Action(text: String, onClick: () -> Unit) {
    IOTypographyText(modifier = Modifier.clickable(onClick = onClick), text = text,
        style = AppTypography.Body, color = ColorPalette.primary)
}

@Composable
private fun Value(text: String, onClick: () -> Unit) {
    IOTypographyText(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), text = text,
        style = AppTypography.Body, color = ColorPalette.textPrimary)
}
