/*
 * Entry point provided by the fragment component. BaseUserLegoReportFragment casts its component
 * to this interface.
 */
package me.obteno.io.architecture.users.detail.legoreport;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = UserLegoReportFragment.class)
public interface UserLegoReportFragmentEntryPoint {

   // Injects the given fragment's dependencies.
   void injectBaseUserLegoReportFragment(UserLegoReportFragment fragment);
}
