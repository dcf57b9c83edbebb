/*
 * Hilt entry point in the fragment component; BoardSelectFragmentBase casts its component to it
 * and calls injectFragment on BoardSelectFragment.
 */
package me.obteno.io.architecture.board.select;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BoardSelectFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BoardSelectEntryPoint {
  void injectFragment(BoardSelectFragment boardSelectFragment);
}
