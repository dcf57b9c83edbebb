/*
 * Draws one abnormal-type entry as a full-width rounded card, with the type's icon stacked above
 * its centered label. The caller's modifier is applied first, so its constraints come before the
 * card's own width, background and padding.
 */
package app.abnormal.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType

@Composable
fun AbnormalTypeCard(
    modifier: Modifier = Modifier,
    abnormalType: AbnormalType,
) {
    // Modifier order matters here: the background is drawn before the padding, so the 20dp inset
    // sits inside the rounded fill. spacedBy puts 10dp between the icon and the text.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.cardBackground,
                    shape = RoundedCornerShape(20.dp),
                ).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services skip the icon and the label below
        // carries the meaning.
        Image(
            painter = painterResource(abnormalType.iconResId),
            contentDescription = null,
        )
        // The label comes from the string resource id held by abnormalType and is centered to
        // match the icon above it.
        IOTextStyled(
            text = stringResource(abnormalType.strResId),
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD,
            color = ColorPalette.text,
            textAlign = TextAlign.Center,
        )
    }
}
