/*
 * Holds a nested view model's fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.account;

public abstract class AccountIoViewModelNames {
    public static String ioViewModelName = "me.obteno.io.architecture.account.AccountActivity$IOViewModel";
}
