/*
 * Draws a count as text next to the R.drawable.ic_assigned_user icon. The label and icon both use
 * the palette's secondary text color, with centered alignment and fixed sizes. AssignedUserInfo
 * first works out from count and changed whether the content must be built again or skipped. It
 * then registers a restart lambda that calls AssignedUserInfoRetain, which runs AssignedUserInfo
 * again with changed | 1.
 */
package workplace.explorer.card;

import U5.r_2;

import androidx.compose.runtime.J0_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.y0_2;

import me.obteno.design_system.IOIconTextAlignment;
import me.obteno.design_system.IOIconTextKt;

import o0.v_2;

import app.graphics.palette.ColorPalette;


import util2.IntegerUtilsKt;
import me.obteno.io.cps.R;

public abstract class AssignedUserInfoKt {
    public static final void AssignedUserInfo(int count, h_2 composer, int changed) {
        int dirty;
        h_2 restartComposer = composer.j(1703248992);
        // When the low bits of changed are clear, restartComposer.e(count) picks 4 or 2, and that
        // value is combined with changed.
        if ((changed & 6) == 0) {
            if (restartComposer.e(count)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        // The content is built unless dirty's low bits equal 2 and restartComposer.k() is true; in
        // that case restartComposer.N() is called instead.
        if ((dirty & 3) != 2 || !restartComposer.k()) {
            if (j_2.H()) {
                j_2.Q(1703248992, dirty, -1, "me.obteno.io.feature.workplace.explorer.card.AssignedUserInfo (AssignedUserInfo.kt:19)");
            }
            // Zero or a negative count shows "-"; a positive count is formatted by
            // IntegerUtilsKt.formatNumber.
            String label = count > 0 ? IntegerUtilsKt.formatNumber(Integer.valueOf(count)) : "-";
            int iconRes = R.drawable.ic_assigned_user;
            float iconSize = o0.h_2.g(12);
            ColorPalette palette = ColorPalette.INSTANCE;
            long iconTint = palette.getSecondaryTextColor();
            float spacing = o0.h_2.g(2);
            IOIconTextKt.IOIconText(null, false, label, palette.getSecondaryTextColor(), 0, null, v_2.f(12), spacing, IOIconTextAlignment.CENTER, iconTint, o0.h_2.d(iconSize), iconRes, restartComposer, 114819072, 6, 51);
            if (j_2.H()) {
                j_2.P();
            }
        } else {
            restartComposer.N();
        }
        J0_2 scope = restartComposer.m();
        if (scope != null) {
            scope.a((nextComposer, force) -> AssignedUserInfoRetain(count, changed, (h_2) nextComposer, (Integer) force));
        }
    }

    public static final r_2 AssignedUserInfoRetain(int count, int changed, h_2 composer, int force) {
        // Passes changed | 1 through y0_2.a before calling AssignedUserInfo again with the same
        // count.
        AssignedUserInfo(count, composer, y0_2.a(changed | 1));
        return r_2.a;
    }
}
