/*
 * Holds UserProfileViewModel's fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.users.detail.profile;

public abstract class UserProfileViewModelClassNames {

    public static String viewModelClassName = "me.obteno.io.architecture.users.detail.profile.UserProfileViewModel";
}
