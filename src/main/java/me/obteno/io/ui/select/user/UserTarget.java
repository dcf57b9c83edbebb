/*
 * Keeps a fully qualified class name in a public, non-final static string field.
 */
package me.obteno.io.ui.select.user;

public abstract class UserTarget {


    public static String className="me.obteno.io.ui.select.user.n";

}
