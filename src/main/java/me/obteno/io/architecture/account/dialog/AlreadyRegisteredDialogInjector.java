/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * HiltAlreadyRegisteredDialogFragment injects fields into an AlreadyRegisteredDialogFragment.
 */
package me.obteno.io.architecture.account.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AlreadyRegisteredDialogFragment.class
)
public interface AlreadyRegisteredDialogInjector {
  void inject(AlreadyRegisteredDialogFragment uncheckedType);
}
