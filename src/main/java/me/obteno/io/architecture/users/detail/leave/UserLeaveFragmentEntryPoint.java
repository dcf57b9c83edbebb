/*
 * Entry point provided by the fragment component. BaseUserLeaveFragment casts its component to
 * this interface.
 */
package me.obteno.io.architecture.users.detail.leave;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = UserLeaveFragment.class)
public interface UserLeaveFragmentEntryPoint {

   // Injects the given fragment's dependencies.
   void injectBaseUserLeaveFragment(UserLeaveFragment fragment);
}
