/*
 * Holds two fixed composable lambdas for a location card: one draws a filled dot inside a padded
 * canvas, and the other shows a drawable tinted with a palette color. Both take their colors from
 * ColorPalette, so changing those palette values restyles whatever places these lambdas.
 */
package me.obteno.io.architecture.approvalV2.workplace.check.location.card

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.R
import app.graphics.palette.ColorPalette

/** LocationCheckCard 에 쓰이는 점과 아이콘을 그려낸다. **/
object `ComposableSingletons$LocationCheckCardKt` {

    // 10dp 크기의 원형 점
    val dotContent: @Composable () -> Unit = {
        Canvas(
            modifier = Modifier
                .padding(3.dp)
                .size(10.dp)
        ) {
            // drawCircle with no radius or center fills the largest circle that fits the canvas,
            // centred, so the 10dp size is the dot's diameter and the 3dp padding adds space
            // around it.
            drawCircle(color = ColorPalette.dotColor)
        }
    }

    // 색을 입힌 카드 아이콘
    val iconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_location_card),
            contentDescription = null,
            modifier = Modifier.padding(1.dp),
            colorFilter = ColorFilter.tint(ColorPalette.iconTint)
        )
    }
}
