/*
 * Stores the same class-name string as UserTarget in its own mutable static field.
 */
package me.obteno.io.ui.select.user;

public abstract class UserTargetBackup {


    public static String className="me.obteno.io.ui.select.user.n";

}
