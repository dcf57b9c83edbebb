/*
 * Holds the same view model class name in a separate non-final static field.
 */
package me.obteno.io.architecture.account.profile;

public abstract class ProfileRegistrationViewModelNames {
  public static String viewModelClassName = "me.obteno.io.architecture.account.profile.ProfileRegistrationViewModel";
}
