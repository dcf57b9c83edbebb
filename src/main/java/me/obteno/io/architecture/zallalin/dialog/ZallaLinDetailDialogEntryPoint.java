/*
 * Declares a fragment-scoped Hilt member-injection method. ZallaLinDetailDialogBase.inject calls
 * it after casting its component to this interface.
 */
package me.obteno.io.architecture.zallalin.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ZallaLinDetailDialogFragment.class
)
public interface ZallaLinDetailDialogEntryPoint {
  void injectDetailDialog(ZallaLinDetailDialogFragment fragment);
}
