/*
 * Holds the ProfileViewModel class name in a public, mutable static string.
 */
package me.obteno.io.architecture.common.fragment;

public abstract class ProfileViewModelName {
  public static String viewModelClassName =
      "me.obteno.io.architecture.common.fragment.ProfileViewModel";
}
