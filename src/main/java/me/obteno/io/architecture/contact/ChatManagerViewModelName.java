/*
 * Holds a view model class name in a public static field that is not final.
 */
package me.obteno.io.architecture.contact;

public abstract class ChatManagerViewModelName {
    public static String viewModelClassName = "me.obteno.io.architecture.contact.ChatManagerViewModel";
}
