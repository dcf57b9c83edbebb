/*
 * Declares a Hilt entry point, installed in the fragment component, whose one inject method fills
 * the injected members of a SearchTodoFragment.
 */
package me.obteno.io.architecture.common.search.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchTodoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchTodoFragmentInjector {
  void inject(SearchTodoFragment fragment);
}
