/*
 * Holds a fully qualified class name as a public, reassignable static string.
 */
package me.obteno.io.architecture.contact;

public abstract class ContactClassNameHolder {
    public static String className = "me.obteno.io.architecture.contact.p";
}
