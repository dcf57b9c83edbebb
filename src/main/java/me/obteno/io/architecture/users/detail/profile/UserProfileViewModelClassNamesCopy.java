/*
 * Holds UserProfileViewModel's fully qualified class name in a mutable static string, too.
 */
package me.obteno.io.architecture.users.detail.profile;

public abstract class UserProfileViewModelClassNamesCopy {

    public static String viewModelClassName = "me.obteno.io.architecture.users.detail.profile.UserProfileViewModel";
}
