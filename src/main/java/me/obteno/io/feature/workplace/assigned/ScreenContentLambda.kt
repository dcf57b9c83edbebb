/*
 * Draws the assigned-user information panel: a column holding a title, a first titled bullet list,
 * a divider and a second titled bullet list, with all text taken from string resources. The
 * column's measure policy, local map, composite key hash and modifier go through an updater before
 * the children are emitted, and composer.w() follows the last child.
 * WorkplaceAssignedUserScreenLambdas registers this object under key -395918249.
 */
package me.obteno.io.feature.workplace.assigned

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.material3.DividerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import jalderia.IOTextStyled
import tooltip.BulletTooltipTitleContentBasic
import me.obteno.io.cps.R

object ScreenContentLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        composeScreenContent(composer, changed)
    }

    fun composeScreenContent(composer: Composer, changed: Int) {
        // Same kind of test on the low two bits: changed = 2 gives 2 and 0x3 = 2, so with
        // composer.k() true only composer.N() runs; changed = 3 gives 3, so the panel is drawn.
        if ((changed and 0x3) == 2 && composer.k()) {
            composer.N()
        } else {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(
                    -395918249,
                    changed,
                    -1,
                    "me.obteno.io.feature.workplace.assigned.ComposableSingletons\$WorkplaceAssignedUserScreenKt.lambda$-395918249.<anonymous> (WorkplaceAssignedUserScreen.kt:394)"
                )
            }
            // rememberScrollState starts at offset 0 and keeps its state across recompositions,
            // and ScrollKt.f then builds the column modifier from that state.
            val scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1)
            val modifier = ScrollKt.f(Modifier, scrollState, false, null, false, 14, null)
            // columnMeasurePolicy gets an arrangement built from o0.h_2.g(16), so every child of
            // the column is placed by this one policy.
            val measurePolicy: MeasurePolicy =
                ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.n(o0.h_2.g(16)), Alignment.Companion.k(), composer, 6)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.s()
            val modifierForRendering: Modifier = ComposedModifierKt.f(composer, modifier)
            val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.a()
            if (composer.l() == null) {
                ComposablesKt.c()
            }
            composer.I()
            // factory is passed to composer.M only when composer.h() is true; otherwise
            // composer.t() is called and factory goes unused.
            if (composer.h()) {
                composer.M(factory)
            } else {
                composer.t()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, ComposeUiNode.Companion.e())
            Updater.c(updater, localMap, ComposeUiNode.Companion.g())
            val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> =
                ComposeUiNode.Companion.b()
            // The key hash is written only when updater.h() is true or updater.D() returns a
            // different value, so an unchanged hash causes no extra write on later passes.
            if (updater.h() || updater.D() != compositeKeyHash) {
                updater.u(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.c(updater, modifierForRendering, ComposeUiNode.Companion.f())
            val columnScope = ColumnScopeInstance.INSTANCE
            // stringResource resolves the title on each composition, so the text follows the
            // current configuration.
            IOTextStyled(
                title = StringResources_androidKt.stringResource(R.string.assigned_user_info_title, composer, 0),
                style = null,
                foreground = ColorPalette.textColor(),
                fontSize = o0.v_2.f(18),
                typeface = IOTypeface.SEMI_BOLD,
                firstIndent = 0,
                verticalPadding = 0,
                horizontalPadding = 0,
                verticalMargin = 0L,
                horizontalMargin = 0L,
                maxLines = null,
                onClick = null,
                underline = false,
                overrideTypeFace = null,
                composer,
                27648,
                0,
                16354
            )
            // Each section pairs a title resource with a two-element list of item resources, and
            // this first section uses the first_* strings.
            val textList =
                listOf(
                    StringResources_androidKt.stringResource(R.string.assigned_user_info_first_item_1, composer, 0),
                    StringResources_androidKt.stringResource(R.string.assigned_user_info_first_item_2, composer, 0)
                )
            BulletTooltipTitleContentBasic(
                StringResources_androidKt.stringResource(R.string.assigned_user_info_first_title, composer, 0),
                textList,
                composer,
                0
            )
            // The divider sits between the two sections and takes its colour from
            // ColorPalette.dividerColor().
            DividerKt.b(
                null,
                o0.h_2.g(1),
                ColorPalette.dividerColor(),
                composer,
                48,
                1
            )
            val textList2: List<String> =
                listOf<String>(
                    StringResources_androidKt.stringResource(R.string.assigned_user_info_second_item_1, composer, 0),
                    StringResources_androidKt.stringResource(R.string.assigned_user_info_second_item_2, composer, 0)
                )
            BulletTooltipTitleContentBasic(
                StringResources_androidKt.stringResource(R.string.assigned_user_info_second_title, composer, 0),
                textList2,
                composer,
                0
            )
            // composer.w() comes after the last child, so the title, both lists and the divider
            // all fall between composer.I() and this call.
            composer.w()
            if (ComposerKt.H()) {
                ComposerKt.P()
            }
        }
    }
}
