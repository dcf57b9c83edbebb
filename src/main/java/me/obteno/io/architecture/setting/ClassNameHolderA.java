/*
 * Holds a public, mutable static string naming a class in this package.
 */
package me.obteno.io.architecture.setting;

public abstract class ClassNameHolderA {

    public static String className = "me.obteno.io.architecture.setting.m0";
}
