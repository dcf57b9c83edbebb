/*
 * Hilt entry point in the fragment component; SearchGradeFragmentHilt casts its generated
 * component to this type and injects itself once on attach.
 */
package me.obteno.io.architecture.common.search.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SearchGradeFragment.class
)
@GeneratedEntryPoint
public interface SearchGradeFragmentEntryPoint {
  void inject(SearchGradeFragment fragment);
}
