package me.obteno.design_system.ext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import density.ScreenDensity;

import org.jetbrains.annotations.Nullable;

public abstract class DpExtKt {
    /**
     * Converts using the density provided to the current composition, so the result follows that
     * screen's density and font scale.
     */
    public static final long dpToSp(float $this$dpToSp, @Nullable Composer $composer, int $changed) {
        // Each X group must be closed by the R below before returning; an early return would
        // unbalance the composer.
        $composer.X(-1511027399);
        if (ComposerKt.H()) {
            ComposerKt.Q(-1511027399, $changed, -1, "me.obteno.design_system.ext.dpToSp (DpExt.kt:7)");
        }

        long sp = ((ScreenDensity) $composer.p(CompositionLocalsKt.e())).toSp($this$dpToSp);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        $composer.R();
        return sp;
    }

    /**
     * Result depends on the local density; for example 10 dp at density 2.0 gives 20 px.
     */
    public static final float dpToPx(float $this$dpToPx, @Nullable Composer $composer, int $changed) {
        $composer.X(544138535);
        if (ComposerKt.H()) {
            ComposerKt.Q(544138535, $changed, -1, "me.obteno.design_system.ext.dpToPx (DpExt.kt:10)");
        }

        float px = ((ScreenDensity) $composer.p(CompositionLocalsKt.e())).toPx($this$dpToPx);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        $composer.R();
        return px;
    }

    /**
     * Inverse of dpToPx under the same density; 20 px at density 2.0 gives 10 dp.
     */
    public static final float pxToDp(float $this$pxToDp, @Nullable Composer $composer, int $changed) {
        $composer.X(-1559095571);
        if (ComposerKt.H()) {
            ComposerKt.Q(-1559095571, $changed, -1, "me.obteno.design_system.ext.pxToDp (DpExt.kt:13)");
        }

        float dp = ((ScreenDensity) $composer.p(CompositionLocalsKt.e())).toDp($this$pxToDp);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        $composer.R();
        return dp;
    }
}
