/*
 * Declares the injection method that the fragment component exposes;
 * LabelSelectDialogFragmentBase.inject casts the component to this interface and calls it with the
 * dialog.
 */
package me.obteno.io.architecture.legoreport.detail.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LabelSelectDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LabelSelectDialogFragmentEntryPoint {
  void inject(LabelSelectDialogFragment LabelSelectDialogFragment);
}
