/*
 * Hilt entry point in FragmentComponent; Hilt_BoardPostDetailFragment.inject casts its component
 * to this type to inject BoardPostDetailFragment.
 */
package me.obteno.io.architecture.board.posting.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BoardPostDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface BoardPostDetailEntryPoint {
  void inject(BoardPostDetailFragment arg0);
}
