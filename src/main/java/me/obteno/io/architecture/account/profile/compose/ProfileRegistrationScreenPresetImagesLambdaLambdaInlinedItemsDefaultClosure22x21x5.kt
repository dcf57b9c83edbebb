/*
 * Supplies the cell content for a lazy grid of presets. Each call folds the scope and index checks
 * into a bitmask and returns early for one bitmask pattern. Otherwise it passes items[index] and
 * onImageClick to showPresetImage inside a group keyed 1146493426.
 */
package me.obteno.io.architecture.account.profile.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.profile3.PresetModel
import kotlin.jvm.functions.Function1

// Grid item content: shows the preset image at the given index.
class ProfileRegistrationScreenPresetImagesLambdaLambdaInlinedItemsDefaultClosure22x21x5(
    private val items: List<PresetModel>,
    private val onImageClick: Function1<PresetModel, Unit>,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int = changed
        if ((changed and 0x6) == 0) {
            dirty = dirty or (if (composer.W(scope)) 0x4 else 0x2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 0x20 else 0x10)
        }

        // The 0x80 bit can only come from changed. For example, changed = 0x80 with both checks
        // false gives dirty = 0x80 | 0x2 | 0x10 = 0x92, which matches, so composer.k() decides the
        // early return. With changed = 0 the test never matches.
        if ((dirty and 0x93) == 0x92) {
            if (composer.k()) {
                composer.N()
                return
            }
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(
                699646206,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)"
            )
        }
        // The index must lie within items, otherwise this lookup throws.
        val item = items[index]
        composer.X(1146493426)
        showPresetImage(null, item, onImageClick, composer, 0, 1)
        composer.R()
        if (ComposerKt.H()) {
            ComposerKt.P()
        }
    }
}
