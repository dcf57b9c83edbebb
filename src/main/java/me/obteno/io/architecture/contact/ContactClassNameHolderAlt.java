/*
 * Holds the same class name in another public, reassignable static field.
 */
package me.obteno.io.architecture.contact;

public abstract class ContactClassNameHolderAlt {
    public static String className = "me.obteno.io.architecture.contact.p";
}
