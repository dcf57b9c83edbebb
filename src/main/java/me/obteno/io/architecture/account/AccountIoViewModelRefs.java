/*
 * Holds a nested view model's fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.account;

public abstract class AccountIoViewModelRefs {
    public static String ioViewModelRef = "me.obteno.io.architecture.account.AccountActivity$IOViewModel";
}
