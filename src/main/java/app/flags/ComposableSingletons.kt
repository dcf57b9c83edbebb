/*
 * Holds three reusable composable lambdas: two LazyColumn item bodies that draw a styled heading
 * and a styled description from string resources, and a preview that renders
 * workplaceRequestStep2Screen with fixed sample state. composableLambdaInstance wraps each lambda
 * under an integer key, and traceEventStart is given the same key so trace output can be matched
 * to the lambda. Each body first tests the $changed bits and the composer's skipping flag, then
 * either draws or calls skipToGroupEnd. Trace start and end calls bracket the drawing only while a
 * trace is in progress.
 */
package app.flags

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import res.StringResources
import workplace.step2.Step2UiState
import me.obteno.io.cps.R

object ComposableSingletons {
    /**
     * Item body that draws the step description in the theme text colour at 14 sp, with 4 dp
     * padding above and 28 dp below.
     */
    val subtitleItem: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(
            -1_094_270_977,
            false,

            { `$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int ->
                if ((`$changed` and 0b0001_0001) != 0b0001_0000 || !`$composer`.skipping) {
                    // This branch runs unless the masked $changed bits equal exactly 0b0001_0000
                    // while the composer is skipping. For example, $changed = 0b0001_0000 during a
                    // skipping pass goes to the else branch, while 0b0001_0001 always redraws.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1_094_270_977,
                            `$changed`,
                            -1,
                            "me.obteno.io.architecture.place.request.step2.ComposableSingletons\$WorkplaceRequestStep2ScreenKt.lambda\$-1094270977.<anonymous> (WorkplaceRequestStep2Screen.kt:105)"
                        )
                    }

                    // The string is looked up through the composer on every pass that reaches this
                    // branch, so it follows the current resources.
                    IOTextStyled(
                        StringResources.stringResource(R.string.step2Description, `$composer`, 0),
                        Modifier.padding(top = 4.dp, bottom = 28.dp),
                        ColorPalette.Companion.textColor(), 14.sp, null, 0,
                        0, 0, 0L, 0L, null, null, false, null, `$composer`,
                        3120, 0, 16368
                    )
                    // Ends the trace section only while tracing is active, pairing with the start
                    // call at the top of the branch.
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    // Skipping keeps the previously drawn text without calling IOTextStyled again.
                    `$composer`.skipToGroupEnd()
                }
            }
        )
    /**
     * Item body for the step heading: 20 sp semi-bold text with 8 dp top padding, in the same text
     * colour as the description.
     */
    val titleItem: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(
            -426_597_354,
            false,

            { `$this$item`: LazyItemScope, `$composer`: Composer, `$changed`: Int ->
                if ((`$changed` and 0b0001_0001) != 0b0001_0000 || !`$composer`.skipping) {
                    // Uses the same skip test as subtitleItem, but reports this lambda's own key
                    // in the trace event.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -426_597_354,
                            `$changed`,
                            -1,
                            "me.obteno.io.architecture.place.request.step2.ComposableSingletons\$WorkplaceRequestStep2ScreenKt.lambda\$-426597354.<anonymous> (WorkplaceRequestStep2Screen.kt:96)"
                        )
                    }

                    IOTextStyled(
                        StringResources.stringResource(R.string.step2Title, `$composer`, 0),
                        Modifier.padding(top = 8.dp),
                        ColorPalette.Companion.textColor(),
                        20.sp,
                        IOTypeface.SEMI_BOLD, 0, 0, 0, 0L, 0L, null, null, false, null, `$composer`,
                        27696, 0, 16352
                    )
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
        )
    /**
     * The preview body has no receiver, so its skip test masks only the low two bits of $changed.
     * A value of 0b0010 with a skipping composer skips, and any other value draws.
     */
    val preview: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -1_834_494_168,
        false,

        { `$composer`: Composer, `$changed`: Int ->
            if ((`$changed` and 0b0011) != 0b0010 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1_834_494_168,
                        `$changed`,
                        -1,
                        "me.obteno.io.architecture.place.request.step2.ComposableSingletons\$WorkplaceRequestStep2ScreenKt.lambda\$-1834494168.<anonymous> (WorkplaceRequestStep2Screen.kt:184)"
                    )
                }
                // Fixed sample state: three false flags plus a nested WorkplaceUiState filled with
                // placeholder values.
                val uiState = Step2UiState(
                    false, false, false,
                    WorkplaceUiState(false, "suspendisse", "Alex Sample", null, 3298, "blandit", "asdf", 0.0, 0.0, false, 0.0)
                )

                // Each no-op callback is remembered so the preview keeps stable instances
                `$composer`.startReplaceGroup(1849434622)
                // rememberedValue returns Composer.Empty on the first composition, so the lambda
                // is built once and stored, and later passes get the stored instance back.
                var firstAction = `$composer`.rememberedValue()
                if (firstAction == Composer.Empty) {
                    firstAction = {}
                    `$composer`.updateRememberedValue(firstAction)
                }
                // Each remember block opens and closes its own replace group with the same key.
                // The blocks are read back in the order they run, so adding or reordering one
                // changes which stored value each block receives.
                `$composer`.endReplaceGroup()

                `$composer`.startReplaceGroup(1849434622)
                var secondAction = `$composer`.rememberedValue()
                if (secondAction == Composer.Empty) {
                    secondAction = {}
                    `$composer`.updateRememberedValue(secondAction)
                }
                `$composer`.endReplaceGroup()

                `$composer`.startReplaceGroup(1849434622)
                var thirdAction = `$composer`.rememberedValue()
                if (thirdAction == Composer.Empty) {
                    thirdAction = {}
                    `$composer`.updateRememberedValue(thirdAction)
                }
                `$composer`.endReplaceGroup()

                `$composer`.startReplaceGroup(1849434622)
                var fourthAction = `$composer`.rememberedValue()
                if (fourthAction == Composer.Empty) {
                    fourthAction = {}
                    `$composer`.updateRememberedValue(fourthAction)
                }
                `$composer`.endReplaceGroup()

                `$composer`.startReplaceGroup(1849434622)
                var fifthAction = `$composer`.rememberedValue()
                if (fifthAction == Composer.Empty) {
                    fifthAction = {}
                    `$composer`.updateRememberedValue(fifthAction)
                }
                `$composer`.endReplaceGroup()

                `$composer`.startReplaceGroup(1849434622)
                var stringPairAction = `$composer`.rememberedValue()
                if (stringPairAction == Composer.Empty) {
                    // Two-argument no-op for the callback that takes a pair of strings.
                    stringPairAction = { _: String, _: String -> }
                    `$composer`.updateRememberedValue(stringPairAction)
                }
                `$composer`.endReplaceGroup()

                `$composer`.startReplaceGroup(1849434622)
                var firstCoordinatesAction = `$composer`.rememberedValue()
                if (firstCoordinatesAction == Composer.Empty) {
                    // The two Double-pair callbacks each get their own remembered no-op in a
                    // separate group.
                    firstCoordinatesAction = { _: Double, _: Double -> }
                    `$composer`.updateRememberedValue(firstCoordinatesAction)
                }
                `$composer`.endReplaceGroup()

                `$composer`.startReplaceGroup(1849434622)
                var secondCoordinatesAction = `$composer`.rememberedValue()
                if (secondCoordinatesAction == Composer.Empty) {
                    secondCoordinatesAction = { _: Double, _: Double -> }
                    `$composer`.updateRememberedValue(secondCoordinatesAction)
                }
                `$composer`.endReplaceGroup()

                // rememberedValue is typed Any?, so each stored lambda is cast back to its
                // function type before it is passed to the screen. The casts match the lambdas
                // stored above.
                workplaceRequestStep2Screen(
                    uiState,
                    firstAction as () -> Unit,
                    secondAction as () -> Unit,
                    thirdAction as () -> Unit,
                    fourthAction as () -> Unit,
                    fifthAction as () -> Unit,
                    stringPairAction as (String, String) -> Unit,
                    firstCoordinatesAction as (Double, Double) -> Unit,
                    secondCoordinatesAction as (Double, Double) -> Unit,
                    `$composer`, 115043760
                )
                // Closes the trace section only if tracing is active.
                if (isTraceInProgress()) traceEventEnd()
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
    )
}
