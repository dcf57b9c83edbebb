/*
 * A Hilt entry point in the fragment component whose single method injects dependencies into a
 * given UpdateNoticeDialogFragment instance.
 */
package me.obteno.io.architecture.common.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UpdateNoticeDialogFragment.class
)
@GeneratedEntryPoint
public interface UpdateNoticeDialogFragmentInjector {
  void injectUpdateNoticeDialogFragment(UpdateNoticeDialogFragment fragment);
}
