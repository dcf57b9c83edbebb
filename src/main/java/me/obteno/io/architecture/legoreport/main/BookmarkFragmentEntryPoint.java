/*
 * Hilt entry point in the fragment component whose inject method fills the injected members of the
 * LGRBookmarkFragment instance it is given.
 */
package me.obteno.io.architecture.legoreport.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LGRBookmarkFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BookmarkFragmentEntryPoint {
  void inject(LGRBookmarkFragment fragment);
}
