/*
 * Hilt entry point installed in the fragment component, through which the component injects fields
 * into a SearchPlaceFragment.
 */
package me.obteno.io.architecture.common.search.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SearchPlaceFragment.class
)
@GeneratedEntryPoint
public interface SearchPlaceFragmentEntryPoint {
  void inject(SearchPlaceFragment fragment);
}
