/*
 * Hilt entry point in the fragment component; BoardEmpathyDialogFragmentBase.inject casts its
 * component to this type to deliver dependencies into the dialog fragment.
 */
package me.obteno.io.architecture.board.empathy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BoardEmpathyDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BoardEmpathyFragmentInjector {
  void injectBoardEmpathyDialogFragment(BoardEmpathyDialogFragment boardEmpathyDialogFragment);
}
