/*
 * Holds the same view model class name in another reassignable static field.
 */
package me.obteno.io.architecture.contact;

public abstract class ChatManagerViewModelNameAlt {
    public static String viewModelClassName = "me.obteno.io.architecture.contact.ChatManagerViewModel";
}
