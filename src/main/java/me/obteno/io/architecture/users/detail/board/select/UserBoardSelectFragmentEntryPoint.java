/*
 * Declares the injection method that HiltUserBoardSelectDialogFragment.inject calls on its
 * fragment component, which implements it because it is installed in FragmentComponent.
 */
package me.obteno.io.architecture.users.detail.board.select;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserBoardSelectDialogFragment.class
)
@GeneratedEntryPoint
public interface UserBoardSelectFragmentEntryPoint {
  void injectUserBoardSelectDialogFragment(UserBoardSelectDialogFragment fragment);
}
