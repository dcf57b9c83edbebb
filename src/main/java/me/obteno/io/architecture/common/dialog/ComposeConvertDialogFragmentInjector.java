/*
 * A Hilt entry point in the fragment component whose single method injects dependencies into a
 * given ComposeConvertDialogFragment instance.
 */
package me.obteno.io.architecture.common.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ComposeConvertDialogFragment.class
)
@GeneratedEntryPoint
public interface ComposeConvertDialogFragmentInjector {
  void injectComposeConvertDialogFragment(ComposeConvertDialogFragment fragment);
}
