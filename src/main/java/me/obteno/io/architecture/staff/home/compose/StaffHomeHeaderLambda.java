package me.obteno.io.architecture.staff.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.i_2;

import jalderia.IOTextKt;

import kotlin.jvm.functions.Function2;

import app.resources2.StringIds;

import resources.StringResources;

import me.obteno.design_system.util.IOTypeface;

import units.TextUnits;

import app.graphics.palette.ColorPalette;

import common.UnitValue;
import me.obteno.io.cps.R;

public final class StaffHomeHeaderLambda implements Function2 {
	public static final StaffHomeHeaderLambda instance = new StaffHomeHeaderLambda();

	/**
	 * Renders the header label in 14sp semibold text colour.
	 */
	public final void renderHeader(Composer composer, int changed) {
		// Skip when the inputs are unchanged and the composer allows skipping.
		if ((changed & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return;
		}
		// Every traceEventStart needs a matching traceEventEnd on the same path. The early skip
		// returns before either is called.
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
					-1089670517,
					changed,
					-1,
					"me.obteno.io.architecture.staff.home.compose.ComposableSingletons$StaffHomeScreenKt.lambda$-1089670517.<anonymous> (StaffHomeScreen.kt:273)");
		}
		// The 1 passed here differs from the footer's 0, and the masks 224256 and 16258 also
		// differ from the footer's, so the two calls cannot be swapped blindly.
		IOTextKt.IOTextStyled(
				StringResources.stringResource(R.string.headerLabel, composer, 0),
				null,
				ColorPalette.INSTANCE.getTextColor(),
				TextUnits.sp(14),
				IOTypeface.SEMI_BOLD,
				1,
				i_2.b.a(),
				0,
				0L,
				0L,
				null,
				null,
				false,
				null,
				composer,
				224256,
				0,
				16258);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}

	@Override
	public Object invoke(Object o, Object o1) {
		renderHeader((Composer) o, ((Number) o1).intValue());
		return UnitValue.INSTANCE;
	}
}
