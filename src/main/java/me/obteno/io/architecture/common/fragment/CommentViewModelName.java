/*
 * Holds the CommentViewModel class name in a public, mutable static string.
 */
package me.obteno.io.architecture.common.fragment;

public abstract class CommentViewModelName {
  public static String viewModelClassName =
      "me.obteno.io.architecture.common.fragment.CommentViewModel";
}
