/*
 * Holds one shared composable lambda that wraps CommentContentLambda.instance under key -71400943,
 * the same key that lambda reports when tracing.
 */
package me.obteno.io.ui.comment;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CommentComposableSingletons {
	
	public static final CommentComposableSingletons instance = new CommentComposableSingletons();
	
	public static Function2 commentLambda = ComposableLambdaKt.composableLambdaInstance(-71400943, false, CommentContentLambda.instance);
	
	public final Function2 getCommentLambda() {
		return commentLambda;
	}
}
