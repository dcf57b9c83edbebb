/*
 * Declares the Hilt entry point installed in the fragment component; the dialog base casts its
 * component to this type to inject itself.
 */
package me.obteno.io.architecture.board.notice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = BoardNoticeSelectDialogFragment.class
)
public interface BoardNoticeSelectEntryPoint {
  void injectBoardNoticeSelectDialogFragment(BoardNoticeSelectDialogFragment opened);
}
