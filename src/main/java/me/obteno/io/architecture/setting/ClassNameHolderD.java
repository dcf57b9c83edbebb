/*
 * Stores a class name from this package in a writable static field.
 */
package me.obteno.io.architecture.setting;

public abstract class ClassNameHolderD {

    public static String className = "me.obteno.io.architecture.setting.w";
}
