/*
 * Supplies four fixed composable content lambdas for lazy-list items, each taking a LazyItemScope,
 * a Composer and a changed-flags Int. Two of them emit a box node painted with ColorPalette's
 * background color and put one child inside it: NaviBarComposables.NaviBar or
 * TaskCardsKt.TaskHeaderTitle. The other two only call BaseCards.taskMargin, with 20.dp or 16.dp
 * and the margin color. Each public property wraps a singleton object through
 * composableLambdaInstance, and the integer key it uses reappears in that object's traceEventStart
 * call. Every invoke keeps one order: decide whether to skip, open a trace event if tracing is on,
 * emit content, then close the trace.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.graphics.palette.ColorPalette
import me.obteno.design_system.NaviBarComposables
import me.obteno.io.architecture.staff.task.compose.card.BaseCards
import me.obteno.io.architecture.staff.task.compose.card.TaskCardsKt
import androidx.compose.ui.unit.dp

object StaffTaskComposables {

    /**
     * The key given here must match the one passed to traceEventStart inside BackgroundBoxLambda,
     * so trace events line up with this lambda.
     */
    val backgroundBoxLambda: Function3<LazyItemScope, Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
        -1448153969, false, BackgroundBoxLambda
    )

    object BackgroundBoxLambda : Function3<LazyItemScope, Composer, Int, Unit> {

        override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            // The body runs unless the changed flags permit skipping and the composer is skipping;
            // in that case control goes to skipToGroupEnd below and the earlier output is kept.
            if ((changed and 0x11) != 16 || !composer.skipping) {
                // traceEventStart here and traceEventEnd at the end sit behind the same check, so
                // a started event is always closed on this path.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1448153969,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.task.compose.ComposableSingletons\$StaffTaskScreenKt.lambda\$-1448153969.<anonymous> (StaffTaskScreen.kt:163)"
                    )
                }

                val sizedModifier = SizeKt.h(Modifier, 0.0f, 1, null)
                val colors = ColorPalette
                // The background color comes from the same ColorPalette reference that is later
                // passed to NaviBar, so the box and the bar get one color source.
                val boxModifier = BackgroundKt.d(sizedModifier, colors.backgroundColor(), null, 2, null)

                // Emits the layout node of a Box filled with the background color
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // The key hash is read before the node starts; it is written to the node further
                // down only when the node is new or the hash has changed.
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val localMap = composer.currentCompositionLocalMap
                // Composed modifiers are resolved against this composer here, before the result is
                // set on the node.
                val materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier)
                val companion = ComposeUiNode.Companion
                val factory = companion.Constructor
                // A node cannot be emitted without an applier, so invalidApplier is called when
                // none is present.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // Must be balanced by composer.endNode below; everything emitted in between
                // becomes a child of this node.
                composer.startReusableNode()
                // On first composition a new node is built through ComposeUiNode's constructor; on
                // recomposition the existing node is reused instead.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater.a(composer)
                Updater.c(updater, measurePolicy, companion.SetMeasurePolicy)
                Updater.c(updater, localMap, companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = companion.SetCompositeKeyHash
                // Skips writing the hash again when the node already holds the same remembered
                // value.
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater.c(updater, materializedModifier, companion.SetModifier)

                // Called between startReusableNode and endNode, so the bar is the box's only
                // child; only the background color and the composer are passed explicitly here.
                NaviBarComposables.NaviBar(
                    null,
                    0L,
                    colors.backgroundColor(), null, null, null, null, null,
                    null, null, composer, 0, 1019
                )
                // Closes the node opened above; leaving it out would keep the node open for
                // whatever the caller emits next.
                composer.endNode()

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Keeps the previously composed output without running the body again.
                composer.skipToGroupEnd()
            }
        }
    }


    val cardLambda: Function3<LazyItemScope, Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
        -1868668808, false, CardLambda
    )

    /**
     * Same node-building sequence as BackgroundBoxLambda; only the inline modifier chain and the
     * child differ.
     */
    object CardLambda : Function3<LazyItemScope, Composer, Int, Unit> {

        override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) != 16 || !composer.skipping) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1868668808,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.task.compose.ComposableSingletons\$StaffTaskScreenKt.lambda\$-1868668808.<anonymous> (StaffTaskScreen.kt:172)"
                    )
                }

                // Same modifier chain as in BackgroundBoxLambda, written in one expression and
                // without a local palette reference.
                val boxModifier = BackgroundKt.d(
                    SizeKt.h(Modifier, 0.0f, 1, null), ColorPalette.backgroundColor(),
                    null, 2, null
                )

                // Emits the layout node of a Box filled with the background color
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier)
                val companion = ComposeUiNode.Companion
                val factory = companion.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater.a(composer)
                Updater.c(updater, measurePolicy, companion.SetMeasurePolicy)
                Updater.c(updater, localMap, companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = companion.SetCompositeKeyHash
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater.c(updater, materializedModifier, companion.SetModifier)

                // Emitted inside the box, so the header title is drawn over the background color.
                TaskCardsKt.TaskHeaderTitle(composer, 0)
                // Balances the startReusableNode call above.
                composer.endNode()

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }


    /**
     * The key matches the traceEventStart call in Spacer20Lambda.
     */
    val spacer20Lambda: Function3<LazyItemScope, Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
        473748534, false, Spacer20Lambda
    )

    /**
     * Emits no node of its own; all output comes from BaseCards.taskMargin.
     */
    object Spacer20Lambda : Function3<LazyItemScope, Composer, Int, Unit> {

        override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) != 16 || !composer.skipping) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        473748534,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.task.compose.ComposableSingletons\$StaffTaskScreenKt.lambda\$473748534.<anonymous> (StaffTaskScreen.kt:212)"
                    )
                }

                // Passes a height of 20.dp and the palette's margin color, followed by the flags
                // true and false.
                BaseCards.taskMargin(20.dp, ColorPalette.marginColor(), true, false, null, composer, 390, 24)

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * The key matches the traceEventStart call in Spacer16Lambda.
     */
    val spacer16Lambda: Function3<LazyItemScope, Composer, Int, Any?> = ComposableLambdaKt.composableLambdaInstance(
        1644957205, false, Spacer16Lambda
    )

    /**
     * Identical to Spacer20Lambda except for the 16.dp height.
     */
    object Spacer16Lambda : Function3<LazyItemScope, Composer, Int, Unit> {

        override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) != 16 || !composer.skipping) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1644957205,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.task.compose.ComposableSingletons\$StaffTaskScreenKt.lambda\$1644957205.<anonymous> (StaffTaskScreen.kt:308)"
                    )
                }

                // Same arguments as the 20.dp margin; only the size differs, so both spacers share
                // one look.
                BaseCards.taskMargin(16.dp, ColorPalette.marginColor(), true, false, null, composer, 390, 24)

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // As in the other lambdas, a skipped call keeps the margin composed earlier.
                composer.skipToGroupEnd()
            }
        }
    }
}
