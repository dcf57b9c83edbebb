/*
 * Composable-style function that gets a painter for a resource id and turns an optional color
 * filter value into a tint. It passes both to ImageKt.a, together with modifier, alignment,
 * content scale and alpha. The caller's changed mask and a defaults mask of omitted parameters are
 * folded into dirty, and dirty decides whether the body runs. Afterwards drawJaldeRiaDefault is
 * registered in a lambda that calls drawJaldeRia again with the resolved arguments.
 */
package jalderia;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.y0_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.s0_2;
import androidx.compose.ui.graphics.t0_2;
import androidx.compose.ui.layout.e_2;

import lang.UnitValue;
import resources.PainterResources;

public abstract class ImageComposables {
    public static final void drawJaldeRia(final int resId, final s0_2 colorFilter, Modifier modifier,
            Alignment alignment, e_2 contentScale, float alpha,
            Composer composer, final int changed, final int defaults) {

        Modifier modifier2 = modifier;
        Alignment alignment2 = alignment;
        e_2 contentScale2 = contentScale;
        float alpha2 = alpha;
        Composer composer2 = composer.j(-1313640689);
        // dirty gives each parameter a 3-bit slot starting at bit 1, with masks 6, 48, 384, 3072,
        // 24576 and 196608. An omitted parameter sets both bits of its slot. A slot already set in
        // changed is kept. Otherwise the composer check sets the upper bit when it returns true
        // and the lower bit when it returns false.
        int dirty = changed;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer2.e(resId) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer2.W(colorFilter) ? 32 : 16;
        }
        int defaultModifier = defaults & 4;
        if (defaultModifier != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer2.W(modifier) ? 256 : 128;
        }
        int defaultAlignment = defaults & 8;
        if (defaultAlignment != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer2.W(alignment) ? 2048 : 1024;
        }
        int defaultContentScale = defaults & 16;
        if (defaultContentScale != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composer2.W(contentScale) ? 16384 : 8192;
        }
        int defaultAlpha = defaults & 32;
        if (defaultAlpha != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= composer2.c(alpha) ? 131072 : 65536;
        }
        // Skips the body when no argument changed and the composer allows skipping
        if (((74899 & dirty) == 74898) && composer2.k()) {
            composer2.N();
        } else {
            if (defaultModifier != 0) {
                modifier2 = Modifier.a;
            }
            if (defaultAlignment != 0) {
                alignment2 = Alignment.a.e();
            }
            if (defaultContentScale != 0) {
                contentScale2 = e_2.a.d();
            }
            if (defaultAlpha != 0) {
                alpha2 = 1.0f;
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(-1313640689, dirty, -1,
                        "me.obteno.design_system.util.JaldeRia (JaldeRia.kt:21)");
            }

            Painter painter = PainterResources.painterResource(resId, composer2, dirty & 14);
            t0_2 tint;
            // A null colorFilter gives no tint; otherwise a t0_2 is built from the long returned
            // by colorFilter.u().
            if (colorFilter != null) {
                long color = colorFilter.u();
                tint = t0_2.a_2.c(t0_2.b, color, 0, 2, null);
            } else {
                tint = null;
            }
            // The flags copy the slots for modifier, alignment, content scale and alpha (bits 7 to
            // 18) unchanged, because those arguments sit at the same positions in this call. The
            // value 48 marks the literal null second argument as fully set, and the painter and
            // tint slots stay zero.
            ImageKt.a(painter, null, modifier2, alignment2, contentScale2,
                    alpha2,
                    tint,
                    composer2, dirty & 896 | 48 | dirty & 7168 | 57344 & dirty | dirty & 458752,
                    0);

            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope m = composer2.m();
        if (m != null) {
            // The lambda captures the substituted values rather than the raw arguments, along with
            // the original changed and defaults masks.
            final Modifier modifier3 = modifier2;
            final Alignment alignment3 = alignment2;
            final e_2 contentScale3 = contentScale2;
            final float alpha3 = alpha2;
            m.a((p1, p2) -> drawJaldeRiaDefault(resId, colorFilter, modifier3, alignment3, contentScale3,
                    alpha3, changed, defaults, (Composer) p1, (Integer) p2));
        }
    }

    /**
     * Ignores its last int and ORs 1 into changed before passing it through y0_2.a. If bit 0
     * reaches dirty, the skip test, which needs bit 0 clear, fails.
     */
    public static final UnitValue drawJaldeRiaDefault(int resId, s0_2 colorFilter, Modifier modifier,
            Alignment alignment, e_2 contentScale, float alpha, int changed, int defaults,
            Composer composer, int ignored) {
        drawJaldeRia(resId, colorFilter, modifier, alignment, contentScale, alpha, composer,
                y0_2.a(changed | 1), defaults);
        return UnitValue.INSTANCE;
    }

}
