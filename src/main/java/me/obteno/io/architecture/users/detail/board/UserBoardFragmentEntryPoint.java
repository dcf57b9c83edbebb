/*
 * Declares the injection method that HiltUserBoardFragment.inject calls on its fragment component,
 * which implements it because it is installed in FragmentComponent.
 */
package me.obteno.io.architecture.users.detail.board;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserBoardFragment.class
)
@GeneratedEntryPoint
public interface UserBoardFragmentEntryPoint {
  void injectUserBoardFragment(UserBoardFragment fragment);
}
