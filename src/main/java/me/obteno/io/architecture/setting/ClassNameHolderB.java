/*
 * Exposes a reassignable static field holding a fully qualified class name.
 */
package me.obteno.io.architecture.setting;

public abstract class ClassNameHolderB {

    public static String className = "me.obteno.io.architecture.setting.m0";
}
