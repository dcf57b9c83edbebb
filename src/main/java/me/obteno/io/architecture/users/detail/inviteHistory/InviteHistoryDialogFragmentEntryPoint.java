/*
 * Entry point that the fragment component provides. BaseInviteHistoryDialogFragment casts its
 * component to this interface to inject itself.
 */
package me.obteno.io.architecture.users.detail.inviteHistory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = InviteHistoryDialogFragment.class)
public interface InviteHistoryDialogFragmentEntryPoint {

   // Injects the given fragment's dependencies.
   void injectBaseInviteHistoryDialogFragment(InviteHistoryDialogFragment fragment);
}
