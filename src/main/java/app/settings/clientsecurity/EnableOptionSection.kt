/*
 * Shows a title above a two-option segment control. The labels, the selected index and the click
 * mapping all come from EnableOptionUiType's helpers, which convert between segment index and enum
 * value in both directions. The caller owns currentOption. A click only reports the mapped option
 * back, so the highlight moves only when the caller recomposes with a new value.
 */
package app.settings.clientsecurity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.navi.filter.segment
import jalderia.IOText
import kotlinx.collections.immutable.toPersistentList
import me.obteno.design_system.component.IOSegmentTextLine
import me.obteno.design_system.component.IOSegmentType
import me.obteno.io.feature.setting.client_setting.client_security.model.enums.EnableOptionUiType

@Composable
fun EnableOptionSection(
    modifier: Modifier = Modifier,
    title: String,
    currentOption: EnableOptionUiType,
    onLabelClick: (EnableOptionUiType) -> Unit
) {
    Column(
        modifier
            .then(Modifier),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        IOText(
            text = title,
            style = AppTypography.SectionTitle,
            color = ColorPalette.LabelColorTitle
        )
        // Labels are resolved in labelResIds order. That order must match indexOfOption and
        // fromIndex, or the highlighted label and the reported option would disagree.
        segment(
            type = IOSegmentType.TWO_OPTION,
            line = IOSegmentTextLine.ONE_LINE,
            labels =
            EnableOptionUiType.labelResIds.map { stringResource(id = it) }
                .toPersistentList(),
            selectedIndex = EnableOptionUiType.indexOfOption(currentOption),
            labelColorSeed = ColorPalette.BackgroundColorSeparator,
            onLabelClick = { index ->
                onLabelClick(EnableOptionUiType.fromIndex(index))
            }
        )
    }
}
