/*
 * Hilt entry point installed in the fragment component; the dialog base casts its component to it
 * to inject itself.
 */
package me.obteno.io.architecture.board.posting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = BoardPostEditDialogFragment.class
)
public interface BoardPostEditEntryPoint {
  void injectBoardPostEditDialogFragment(BoardPostEditDialogFragment opened);
}
