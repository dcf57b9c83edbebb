/*
 * Declares the Hilt entry point in the fragment component that HiltFreeTrialOverDialogFragment
 * casts its component to, so it can inject a FreeTrialOverDialogFragment.
 */
package me.obteno.io.architecture.account.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FreeTrialOverDialogFragment.class
)
public interface FreeTrialOverDialogInjector {
  void inject(FreeTrialOverDialogFragment uncheckedType);
}
