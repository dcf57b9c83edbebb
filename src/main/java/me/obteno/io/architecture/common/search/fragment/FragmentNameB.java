/*
 * Holds a fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class FragmentNameB {
    public static String fragmentName = "me.obteno.io.architecture.common.search.fragment.B";
}
