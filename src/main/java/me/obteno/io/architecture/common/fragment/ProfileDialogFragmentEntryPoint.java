/*
 * Hilt entry point in the fragment component. Its single method injects dependencies into a
 * ProfileDialogFragment.
 */
package me.obteno.io.architecture.common.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ProfileDialogFragmentEntryPoint {
  void injectProfileDialog(ProfileDialogFragment fragment);
}
