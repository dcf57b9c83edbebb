/*
 * Holds a class name string in a public, mutable static field.
 */
package me.obteno.io.architecture.common.fragment;

public abstract class SClassNameHolder {

    public static String className = "me.obteno.io.architecture.common.fragment.S";
}
