/*
 * Defines composable lambdas as top-level stable values, so each is one shared instance.
 * faceIconComposable is the fallback content for AttendanceFace's icons; previewComposable draws
 * AttendanceFace with an empty list, which renders no icons.
 */
package app.schedule.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import app.collections.PersistentCollections
import app.resources2.ResourceIds
import jalderia.drawJaldeRia
import me.obteno.io.cps.R

/**얼굴 이미지 대신 보여주는 기본 아이콘 **/
@Stable internal val faceIconComposable: @Composable () -> Unit = {
    Box(Modifier.background(ColorPalette.background, RoundedCornerShape(5.dp)).size(32.dp), contentAlignment = Alignment.Center) {
        // The 24x30dp drawable sits inside the 32dp box with margin; Fit scales it within those
        // bounds without cropping.
        R.id.facePlaceholder.drawJaldeRia(ColorPalette.onBackground, Modifier.size(24.dp,30.dp), contentScale = ContentScale.Fit)
    }
}

@Stable internal val previewComposable: @Composable () -> Unit = {
    AttendanceFace(faceAuthImagePaths = PersistentCollections.emptyPersistentList())
}
