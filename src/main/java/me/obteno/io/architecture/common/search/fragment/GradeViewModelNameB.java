/*
 * Names a view model class by its fully qualified name, mutably.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class GradeViewModelNameB {
    public static String viewModelName = "me.obteno.io.architecture.common.search.fragment.SearchGradeViewModel";
}
