/*
 * Shows face-authentication images in a centered vertical column, one 32dp rounded icon per path,
 * spaced 12dp apart, with faceIconComposable given to IconImage as its error content. An empty
 * path list yields an empty column.
 */
package app.schedule.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.collections.PersistentSubList
import jalderia.IconImage

/**근무 페이스아이디의 이미지 미리보기 **/
@Composable internal fun AttendanceFace(modifier:Modifier = Modifier, faceAuthImagePaths: PersistentSubList<String>) {
    // Shared by every icon; the 5dp corners match the placeholder's background shape.
    val iconShape = RoundedCornerShape(5.dp)
    Column( modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        faceAuthImagePaths.forEach{ path ->
            IconImage( modifier = Modifier.size(32.dp).clip(iconShape), path = path, error = faceIconComposable ,contentScale = ContentScale.Fit)
        }
    }
}
