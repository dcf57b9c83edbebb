/*
 * Hilt entry point in the fragment component; BoardStatsDialogFragmentBase casts its component to
 * it and calls injectFragment on BoardStatsDialogFragment.
 */
package me.obteno.io.architecture.board.stats;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BoardStatsDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BoardStatsEntryPoint {
  void injectFragment(BoardStatsDialogFragment boardStatsDialogFragment);
}
