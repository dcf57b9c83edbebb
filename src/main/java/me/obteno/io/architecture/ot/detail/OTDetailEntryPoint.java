/*
 * Hilt entry point in the fragment component; HiltInjectedDialogFragment casts its generated
 * component to this type and calls injectFragment to fill the fragment's fields.
 */
package me.obteno.io.architecture.ot.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OTDetailDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OTDetailEntryPoint {
  void injectFragment(OTDetailDialogFragment fragment);
}
