/*
 * Shows the preset-image picker as the content of an animated section. The object holds a UI state
 * and a selection callback, set at construction. Each invoke emits one Box layout node through the
 * composer and writes the alignment-derived value, the key and the modifier into that node. It
 * then calls PresetImages inside the node with the state's presetModels and onSelect.
 */
package me.obteno.io.architecture.account.profile.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.profile3.PresetModel
import app.profile3.ProfileRegistrationUiState
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class ProfileRegistrationScreenAnimatedContent(
    val state: ProfileRegistrationUiState,
    val onSelect: Function1<PresetModel, Unit>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The call opened here under ComposerKt.H() is closed at the end under the same check, so
        // code added between the two must not return early.
        if (ComposerKt.H()) {
            ComposerKt.Q(
                1554432185,
                changed,
                -1,
                "me.obteno.io.architecture.account.profile.compose.ProfileRegistrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileRegistrationScreen.kt:132)"
            )
        }
        val modifier = SizeKt
            .h(Modifier, 0.0f, 1, null)
        val state = state
        val onSelect = onSelect

        // Inlined Box: emits the layout node and applies measure policy, locals and modifier
        val bidi = Alignment.Companion.o()
        // The value built from the alignment here is written into the node by the first Updater
        // step below.
        val space = BoxKt.h(bidi, false)
        val key = ComposablesKt.a(composer, 0)
        val lambda = composer.s()
        val lambda6 = ComposedModifierKt.f(composer, modifier)
        val constructor = ComposeUiNode.I.a()
        if (composer.l() == null)
            ComposablesKt.c()

        // Only the true branch of composer.h() hands the constructor from ComposeUiNode.I.a() to
        // the composer.
        composer.I()
        if (composer.h()) {
            composer.M(constructor)
        } else {
            composer.t()
        }
        val update = Updater.a(composer)
        Updater.c(update, space, ComposeUiNode.I.e())
        Updater.c(update, lambda, ComposeUiNode.I.g())
        val setKeyHash = ComposeUiNode.I.b()
        // The key is written when update.h() is true or the stored value differs from key. If the
        // stored value already equals key and update.h() is false, both writes are skipped.
        val keyHashChanged = (update.h() || update.D() != key)
        if (keyHashChanged) {
            update.u(key)
            update.o(key, setKeyHash)
        }
        Updater.c(update, lambda6, ComposeUiNode.I.f())
        val box = BoxScopeInstance.a
        // The child modifier comes from the box scope and an alignment, and is passed as the first
        // argument of PresetImages.
        val multiple = box.e(Modifier, (Alignment.Companion.e()))
        PresetImages(
            multiple, model = state.presetModels,
            onSelect = onSelect,
            composer = composer,
            changed = 0,
            changed1 = 0
        )
        composer.w()
        if (ComposerKt.H()) {
            ComposerKt.P()
        }
    }
}
