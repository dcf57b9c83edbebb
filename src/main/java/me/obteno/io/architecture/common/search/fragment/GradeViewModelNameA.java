/*
 * Names a view model class by its fully qualified name, mutably.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class GradeViewModelNameA {
    public static String viewModelName = "me.obteno.io.architecture.common.search.fragment.SearchGradeViewModel";
}
