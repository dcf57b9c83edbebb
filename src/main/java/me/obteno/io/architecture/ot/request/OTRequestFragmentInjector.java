/*
 * Hilt entry point in the fragment component; OTRequestBaseDialogFragment casts its component to
 * this interface to inject fields into an OTRequestDialogFragment.
 */
package me.obteno.io.architecture.ot.request;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OTRequestDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OTRequestFragmentInjector {
  void injectFragment(OTRequestDialogFragment otRequestDialogFragment);
}
