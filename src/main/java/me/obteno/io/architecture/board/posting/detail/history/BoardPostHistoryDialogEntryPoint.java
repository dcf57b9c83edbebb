/*
 * Hilt entry point in FragmentComponent; Hilt_BoardPostHistoryDialogFragment.inject casts its
 * component to this type to inject BoardPostHistoryDialogFragment.
 */
package me.obteno.io.architecture.board.posting.detail.history;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BoardPostHistoryDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface BoardPostHistoryDialogEntryPoint {
  void inject(BoardPostHistoryDialogFragment arg0);
}
