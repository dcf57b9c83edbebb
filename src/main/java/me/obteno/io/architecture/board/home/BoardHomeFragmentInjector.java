/*
 * Hilt entry point in the fragment component that BoardHomeFragmentBase.inject casts its component
 * to in order to inject BoardHomeFragment.
 */
package me.obteno.io.architecture.board.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = BoardHomeFragment.class
)
public interface BoardHomeFragmentInjector {
  void injectBoardHomeFragment(BoardHomeFragment boardHomeFragment);
}
