/*
 * Declares the Hilt entry point installed in the fragment component; the base class casts its
 * component to this interface and calls injectFragment to fill a UserTodoFragment's injected
 * members.
 */
package me.obteno.io.architecture.users.detail.todo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point used to inject {@link UserTodoFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserTodoFragment.class
)
@GeneratedEntryPoint
public interface UserTodoFragmentEntryPoint {
  void injectFragment(UserTodoFragment arg0);
}
