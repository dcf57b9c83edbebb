package me.obteno.io.architecture.tam.leader.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point installed in the fragment component; HiltTAMResultDialogFragment.inject casts the
 * generated component to this interface and calls injectDialogFragment to fill the dialog's
 * injected members.
 */
@OriginatingElement(
    topLevelClass = TAMResultDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(value = {FragmentComponent.class})
public interface TAMResultDialogFragmentInjector {
  void injectDialogFragment(TAMResultDialogFragment fragment);
}
