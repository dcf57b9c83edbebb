package me.obteno.io.architecture.leader.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import me.obteno.design_system.IOButton
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator

/**
 * The price popup of the leader home's free-trial banner: what the plans cost, with a button that
 * opens the plans and features screen.
 */
@Composable
fun PricePopupScreen() {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.background, RoundedCornerShape(16.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(R.string.feature_price),
            color = ColorPalette.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = stringResource(R.string.priceIntroText1),
            color = ColorPalette.textPrimary,
            fontSize = 15.sp
        )
        Text(
            text = stringResource(R.string.priceIntroText2),
            color = ColorPalette.textPrimary,
            fontSize = 15.sp
        )
        Text(
            text = stringResource(R.string.priceDetail),
            color = ColorPalette.textSecondary,
            fontSize = 13.sp
        )
        IOButton(text = stringResource(R.string.priceLink)) {
            AppNavigator.openPlanAndFeatures(context)
        }
    }
}
