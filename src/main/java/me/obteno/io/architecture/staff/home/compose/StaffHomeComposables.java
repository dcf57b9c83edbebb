package me.obteno.io.architecture.staff.home.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds the two shared composable lambdas once, so recompositions reuse the same instances.
 */
public final class StaffHomeComposables {
	public static final StaffHomeComposables instance = new StaffHomeComposables();

	/**
	 * The key -1089670517 must equal the one StaffHomeHeaderLambda passes to traceEventStart, so
	 * traces and groups line up.
	 */
	public static Function2 headerLambda =
			ComposableLambdaKt.composableLambdaInstance(-1089670517, false, StaffHomeHeaderLambda.instance);

	/**
	 * The key 460445210 pairs with StaffHomeFooterLambda's trace key in the same way.
	 */
	public static Function2 footerLambda =
			ComposableLambdaKt.composableLambdaInstance(460445210, false, StaffHomeFooterLambda.instance);

	public Function2 getHeaderLambda() {
		return headerLambda;
	}

	public Function2 getFooterLambda() {
		return footerLambda;
	}
}
