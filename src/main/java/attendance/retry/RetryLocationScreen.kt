package attendance.retry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.IOBoxButton
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.LineStyle2
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import util.Analysis

/**
 * The location check's retry: the map card (the device's point and the workplaces near it) and
 * whether the point on the map is where the user is ([onMatchClick]) or not ([onDiffClick]).
 * Written from its one caller, [RetryLocationRoute].
 */
@Composable
fun RetryLocationScreen(
    map: @Composable () -> Unit,
    onMatchClick: () -> Unit,
    onDiffClick: () -> Unit,
    dismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopNaviBasic(
            backgroundColor = ColorPalette.background,
            menuItems = listOf(
                MenuItem2.IconButton(icon = R.drawable.ic_close, onClick = dismiss, tint = ColorPalette.textPrimary)
            )
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 20.dp)
                .verticalScroll(rememberScrollState())
        ) {
            IOText(
                text = stringResource(R.string.retry_location),
                modifier = Modifier.padding(bottom = 12.dp),
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            IOText(
                text = stringResource(R.string.retry_location_desc),
                modifier = Modifier.padding(bottom = 32.dp),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                typeface = IOTypeface.REGULAR,
            )

            map()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    IOBoxButton(
                        buttonSize = IOSizeSpec.Medium,
                        lineStyle = LineStyle2.NoLine,
                        text = stringResource(R.string.retry_location_match),
                        color = ColorPalette.textPrimary,
                        backgroundColor = ColorPalette.surface,
                        onClick = {
                            Analysis.GpsErrorTracker.log(Analysis.GPSError.SubAction.CorrectLoca)
                            onMatchClick()
                        },
                    )
                }
                Box(modifier = Modifier.weight(1f)) {
                    IOBoxButton(
                        buttonSize = IOSizeSpec.Medium,
                        lineStyle = LineStyle2.NoLine,
                        text = stringResource(R.string.retry_location_diff),
                        color = ColorPalette.textPrimary,
                        backgroundColor = ColorPalette.surface,
                        onClick = {
                            Analysis.GpsErrorTracker.log(Analysis.GPSError.SubAction.IncorrectLoca)
                            onDiffClick()
                        },
                    )
                }
            }
        }
    }
}
