/*
 * Draws the logo drawable as an image tinted with the palette's icon colour. invoke adapts the
 * generic two-argument Function2 call to render by casting its first argument to a Composer and
 * its second to an int, and then returns the unit value.
 */
package me.obteno.design_system;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.t0_2;

import imageres.ImageResources;
import lang.UnitValue;
import app.graphics.palette.ColorPalette;
import app.resources2.ResourceIds;

import kotlin.jvm.functions.Function2;

public final class IoLogoListItemLambda implements Function2 {
    /**
     * This shared instance is the one that IoLogoListItemSingletons wraps, so every use draws
     * through the same object.
     */
    public static final IoLogoListItemLambda instance = new IoLogoListItemLambda();

    public IoLogoListItemLambda() {
    }

    public final void render(Composer $composer, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and $composer.k()
        // returns true. For example, $changed 6 gives 6 & 3 = 2, so k() decides. $changed 1 always
        // draws.
        if ((($changed & 3) != 2 || !$composer.k())) {
            if (ComposerKt.H()) {
                // The key -1784282433 matches the key the singleton file uses when it wraps this
                // lambda.
                ComposerKt.Q(-1784282433, $changed, -1, "me.obteno.design_system.ComposableSingletons$IOLogoListItemKt.lambda$-1784282433.<anonymous> (IOLogoListItem.kt:68)");
            }

            // Logo image tinted with the palette's icon color
            ImageKt.a(ImageResources.loadPainter(R.drawable.ioLogo, $composer, 0), null, null, null, null, 0.0F, t0_2.a_2.c(t0_2.b, ColorPalette.instance.getIconTint(), 0, 2, null), $composer, 48, 60);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }

        } else {
            $composer.N();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A second argument that is not a Number throws ClassCastException here, and a null one
        // throws NullPointerException.
        this.render((Composer) p1, ((Number) p2).intValue());
        return UnitValue.INSTANCE;
    }
}
