/*
 * Hilt entry point installed in the fragment component; BoardMyPageFragmentBase.inject casts its
 * component to this type to inject BoardMyPageFragment.
 */
package me.obteno.io.architecture.board.mypage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BoardMyPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BoardMyPageFragmentInjector {
  void injectBoardMyPageFragment(BoardMyPageFragment boardMyPageFragment);
}
