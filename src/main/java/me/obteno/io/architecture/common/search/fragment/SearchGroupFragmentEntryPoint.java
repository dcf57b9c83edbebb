/*
 * Hilt entry point installed in the fragment component, through which the component injects fields
 * into a SearchGroupFragment.
 */
package me.obteno.io.architecture.common.search.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SearchGroupFragment.class
)
@GeneratedEntryPoint
public interface SearchGroupFragmentEntryPoint {
  void inject(SearchGroupFragment fragment);
}
