/*
 * Hilt entry point in the fragment component; SearchPositionFragmentHilt casts its generated
 * component to this type and calls inject once on attach.
 */
package me.obteno.io.architecture.common.search.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SearchPositionFragment.class
)
@GeneratedEntryPoint
public interface SearchPositionFragmentEntryPoint {
  void inject(SearchPositionFragment fragment);
}
