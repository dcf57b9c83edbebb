/*
 * Declares the Hilt entry point, installed in the fragment component, that fills a
 * BoardDetailFragment's injected members. BoardDetailBaseFragment casts its component to this
 * type.
 */
package me.obteno.io.architecture.board.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BoardDetailFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface BoardDetailFragmentInjector {
  void inject(BoardDetailFragment fragment);
}
