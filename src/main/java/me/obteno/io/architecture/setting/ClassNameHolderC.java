/*
 * Keeps a fully qualified class name in a public static field that callers can reassign.
 */
package me.obteno.io.architecture.setting;

public abstract class ClassNameHolderC {

    public static String className = "me.obteno.io.architecture.setting.w";
}
