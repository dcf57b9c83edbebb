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

public final class StaffHomeFooterLambda implements Function2 {
	public static final StaffHomeFooterLambda instance = new StaffHomeFooterLambda();

	/**
	 * Renders the footer label with the same style as the header but different flag values.
	 */
	public final void renderFooter(Composer composer, int changed) {
		// Skip when the inputs are unchanged and the composer allows skipping.
		if ((changed & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
			return;
		}
		// This start is paired with traceEventEnd below, and the skip path calls neither.
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
					460445210,
					changed,
					-1,
					"me.obteno.io.architecture.staff.home.compose.ComposableSingletons$StaffHomeScreenKt.lambda$460445210.<anonymous> (StaffHomeScreen.kt:338)");
		}
		// The masks 27648 and 16290 belong to this argument list and must change with it.
		IOTextKt.IOTextStyled(
				StringResources.stringResource(R.string.footerLabel, composer, 0),
				null,
				ColorPalette.INSTANCE.getTextColor(),
				TextUnits.sp(14),
				IOTypeface.SEMI_BOLD,
				0,
				i_2.b.a(),
				0,
				0L,
				0L,
				null,
				null,
				false,
				null,
				composer,
				27648,
				0,
				16290);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
	}

	@Override
	public Object invoke(Object o, Object o1) {
		renderFooter((Composer) o, ((Number) o1).intValue());
		return UnitValue.INSTANCE;
	}
}
