/*
 * Declares a Hilt entry point, installed in the fragment component, whose one inject method fills
 * the injected members of a SearchRealTimeUserFragment.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchRealTimeUserFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchRealTimeUserFragmentInjector {
  void inject(SearchRealTimeUserFragment fragment);
}
