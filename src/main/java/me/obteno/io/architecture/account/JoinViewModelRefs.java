/*
 * Holds a view model's fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.account;

public abstract class JoinViewModelRefs {
    public static String joinViewModelRef = "me.obteno.io.architecture.account.JoinViewModel";
}
