/*
 * Holds the fully qualified comment view model class name as its key.
 */
package me.obteno.io.ui.comment;

public abstract class CommentViewModelKey {
	public static String key = "me.obteno.io.ui.comment.CommentViewModel";

}
