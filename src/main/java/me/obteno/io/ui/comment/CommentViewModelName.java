/*
 * Holds the comment view model's fully qualified class name, identical to its key.
 */
package me.obteno.io.ui.comment;

public abstract class CommentViewModelName {
	public static String name = "me.obteno.io.ui.comment.CommentViewModel";

}
