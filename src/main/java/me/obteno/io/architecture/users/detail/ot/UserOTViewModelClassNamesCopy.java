/*
 * Holds UserOTViewModel's fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.users.detail.ot;

public abstract class UserOTViewModelClassNamesCopy {

    public static String viewModelClassName = "me.obteno.io.architecture.users.detail.ot.UserOTViewModel";
}
