/*
 * Holds nine prebuilt composable lambdas for the abnormal reason popup: two that draw nothing, two
 * that draw a tinted drawable inside a colored box, and five that each draw one reason icon at
 * 18.dp. Each val holds one instance, created when the object is first accessed, so every read of
 * a property returns that same lambda. Each lambda takes the composer and a changed bitmask, uses
 * the mask to decide whether to run its body or skip it, wraps any work in optional trace start
 * and end calls, and returns Unit.
 */
package app.schedule.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import androidx.compose.ui.unit.dp
import fmssProductStoredList.BorderShape
import me.obteno.io.cps.R

// Composable lambdas shared by the abnormal reason popup; each one skips its body
// when the composer reports that nothing has changed.
object AbnormalReasonPopupSingletons {
    /**
     * Draws nothing, so a slot given this lambda stays empty. The same integer is passed as the
     * lambda key and as the trace event id.
     */
    val emptyContent: Function2<Composer, Int, Any?> = composableLambdaInstance(1917644394, false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                // The body runs when the low two bits of changed differ from 2 or when the
                // composer is not skipping. With changed 3, 3 and 3 gives 3, so the body runs.
                // With changed 2 or 6, the masked value is 2, so the body runs only if
                // composer.skipping is false.
                if (isTraceInProgress()) {
                    traceEventStart(1917644394, changed, -1,
                        "me.obteno.io.feature.schedule.modal.ComposableSingletons\$AbnormalReasonPopupKt.lambda\$1917644394.<anonymous> (AbnormalReasonPopup.kt:61)")
                }

                // Closes the trace event opened above. With no work in between, the pair only
                // records that this lambda ran.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // On the skip path the composer is moved past this lambda's group, so what it
                // emitted on the last run is kept unchanged.
                composer.skipToGroupEnd()
            }
            // Yielded as the Any? result that the Function2 type requires.
            Unit
        })
    /**
     * Draws the popupBackground drawable over a box filled with the popup background color. The
     * tint filter paints the drawable's opaque pixels in the palette icon color. No size is set,
     * so the box wraps the image plus 1.dp on each side.
     */
    val tintedIconBox: Function2<Composer, Int, Any?> = composableLambdaInstance(-1146030359, false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-1146030359, changed, -1,
                        "me.obteno.io.feature.schedule.modal.ComposableSingletons\$AbnormalReasonPopupKt.lambda\$-1146030359.<anonymous> (AbnormalReasonPopup.kt:64)")
                }

                // The color is read on every run of the body, not captured once when the lambda is
                // created.
                val bgColor = ColorPalette.popupBackgroundColor()
                // Background comes before padding in the modifier chain, so the fill in the
                // BorderShape outline covers the whole box. The 1.dp inset around the image
                // therefore shows as a colored edge.
                Box(
                    modifier = Modifier
                        .background(
                            color = bgColor,
                            shape = BorderShape.shape()
                        )
                        .padding(1.dp),
                    contentAlignment = Alignment.Companion.TopStart,
                    propagateMinConstraints = false,
                    content = {
                        Image(
                            painterResource(R.drawable.popupBackground),
                            contentDescription = null,
                            colorFilter = ColorFilter.Companion.tint(
                                ColorPalette.iconTint()
                            )
                        )

                        Unit
                    }
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })
    /**
     * Same layout as tintedIconBox, but fixed at 18.dp and filled with the alternate popup
     * background color. After 1.dp of padding on each side, the image gets at most 16.dp by 16.dp
     * (18 - 2 × 1).
     */
    val smallTintedIconBox: Function2<Composer, Int, Any?> = composableLambdaInstance(1374998418, false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(1374998418, changed, -1,
                        "me.obteno.io.feature.schedule.modal.ComposableSingletons\$AbnormalReasonPopupKt.lambda\$1374998418.<anonymous> (AbnormalReasonPopup.kt:99)")
                }

                val bgColor = ColorPalette.popupBackgroundAltColor()
                // With propagateMinConstraints false, the 18.dp minimum is not forced on the
                // image. A smaller image sits at the top-start corner instead of being stretched.
                Box(
                    modifier = Modifier.Companion.size(18.dp)
                        .background(bgColor, BorderShape.shape())
                        .padding(1.dp),
                    contentAlignment = Alignment.Companion.TopStart,
                    propagateMinConstraints = false,
                    content = {
                        Image(
                            painterResource(R.drawable.popupBackground),
                            contentDescription = null,
                            colorFilter = ColorFilter.Companion.tint(
                                ColorPalette.iconTint()
                            )
                        )

                        Unit
                    }
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })
    /**
     * Draws nothing, like emptyContent, but it is a separate instance with its own key and trace
     * label.
     */
    val otherEmptyContent: Function2<Composer, Int, Any?> = composableLambdaInstance(-781129005, false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-781129005, changed, -1,
                        "me.obteno.io.feature.schedule.modal.ComposableSingletons\$AbnormalReasonPopupKt.lambda\$-781129005.<anonymous> (AbnormalReasonPopup.kt:96)")
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })
    /**
     * Draws the reasonIconTwo drawable in an 18.dp square, the same size as smallTintedIconBox,
     * with no tint, so the drawable's own colors show.
     */
    val reasonIconTwoImage: Function2<Composer, Int, Any?> = composableLambdaInstance(-229005455, false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-229005455, changed, -1,
                        "me.obteno.io.feature.schedule.modal.ComposableSingletons\$AbnormalReasonPopupKt.lambda\$-229005455.<anonymous> (AbnormalReasonPopup.kt:124)")
                }

                // contentDescription is null, so accessibility services treat the image as
                // decorative and skip it.
                Image(
                    painterResource(R.drawable.reasonIconTwo),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(18.dp)
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })
    /**
     * One of five icon lambdas that differ only in the drawable they load and in their key.
     * Changing the shared 18.dp size means editing each of them.
     */
    val reasonIconOneImage: Function2<Composer, Int, Any?> = composableLambdaInstance(-1833009328, false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-1833009328, changed, -1,
                        "me.obteno.io.feature.schedule.modal.ComposableSingletons\$AbnormalReasonPopupKt.lambda\$-1833009328.<anonymous> (AbnormalReasonPopup.kt:139)")
                }

                // With the default Fit scaling, a drawable larger than 18.dp, such as 24.dp, is
                // scaled down to fit while keeping its aspect ratio.
                Image(
                    painterResource(R.drawable.reasonIconOne),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(18.dp)
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })
    /**
     * Draws reasonIconFive in the same untinted 18.dp square as the other icon lambdas.
     */
    val reasonIconFiveImage: Function2<Composer, Int, Any?> = composableLambdaInstance(857954095, false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(857954095, changed, -1,
                        "me.obteno.io.feature.schedule.modal.ComposableSingletons\$AbnormalReasonPopupKt.lambda\$857954095.<anonymous> (AbnormalReasonPopup.kt:154)")
                }

                Image(
                    painterResource(R.drawable.reasonIconFive),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(18.dp)
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })
    /**
     * Draws reasonIconThree in the same untinted 18.dp square.
     */
    val reasonIconThreeImage: Function2<Composer, Int, Any?> = composableLambdaInstance(-746049778, false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-746049778, changed, -1,
                        "me.obteno.io.feature.schedule.modal.ComposableSingletons\$AbnormalReasonPopupKt.lambda\$-746049778.<anonymous> (AbnormalReasonPopup.kt:169)")
                }

                Image(
                    painterResource(R.drawable.reasonIconThree),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(18.dp)
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })
    /**
     * Draws reasonIconFour in the same untinted 18.dp square; it is the last of the icon lambdas.
     */
    val reasonIconFourImage: Function2<Composer, Int, Any?> = composableLambdaInstance(1944913645, false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(1944913645, changed, -1,
                        "me.obteno.io.feature.schedule.modal.ComposableSingletons\$AbnormalReasonPopupKt.lambda\$1944913645.<anonymous> (AbnormalReasonPopup.kt:184)")
                }

                Image(
                    painterResource(R.drawable.reasonIconFour),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(18.dp)
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            // Every lambda yields Unit whether it ran or skipped, so the result carries no
            // information about which path was taken.
            Unit
        })
}
