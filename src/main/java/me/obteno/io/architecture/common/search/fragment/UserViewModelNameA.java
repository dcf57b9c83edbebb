/*
 * Reassignable static field naming a view model class in full.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class UserViewModelNameA {
    public static String viewModelName = "me.obteno.io.architecture.common.search.fragment.SearchUserViewModel";
}
