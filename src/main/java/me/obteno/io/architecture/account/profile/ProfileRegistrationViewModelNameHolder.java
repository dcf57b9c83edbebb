/*
 * Holds the profile registration view model's fully qualified class name as a mutable static
 * string.
 */
package me.obteno.io.architecture.account.profile;

public abstract class ProfileRegistrationViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.account.profile.ProfileRegistrationViewModel";
}
