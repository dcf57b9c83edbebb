/*
 * A Hilt entry point in the fragment component whose single method injects dependencies into a
 * given ComposeSelectDialogFragment instance.
 */
package me.obteno.io.architecture.common.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ComposeSelectDialogFragment.class
)
@GeneratedEntryPoint
public interface ComposeSelectDialogFragmentInjector {
  void injectComposeSelectDialogFragment(ComposeSelectDialogFragment fragment);
}
