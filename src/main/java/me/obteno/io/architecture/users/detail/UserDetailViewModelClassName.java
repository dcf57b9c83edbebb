/*
 * Holds the qualified UserDetailViewModel class name in a reassignable public static string.
 */
package me.obteno.io.architecture.users.detail;

public abstract class UserDetailViewModelClassName {
    public static String className = "me.obteno.io.architecture.users.detail.UserDetailViewModel";
}
