/*
 * Renders the comment route as a composable body, called through Function2 with the Composer and
 * its change flags.
 */
package me.obteno.io.ui.comment;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class CommentContentLambda implements Function2 {
	public static final CommentContentLambda instance = new CommentContentLambda();

	public final void renderCommentRoute(Composer $composer, int $changed) {
		// When the low two bits of $changed equal 2 and the composer is skipping, the group is
		// skipped and the earlier output is kept.
		if (($changed & 3) == 2 && $composer.getSkipping()) {
			$composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-71400943, $changed, -1, "me.obteno.io.ui.comment.ComposableSingletons$CommentActivityKt.lambda$-71400943.<anonymous> (CommentActivity.kt:27)");
			}

			CommentRouteKt.CommentRoute(null, $composer, 0, 1);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		renderCommentRoute((Composer)p1, ((Number)p2).intValue());
		return Unit.INSTANCE;
	}
}
