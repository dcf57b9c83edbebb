package me.obteno.io.architecture.common.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A Hilt EntryPoint that has been installed in {@link FragmentComponent}.
 * This interface should be implemented by the Hilt generated code.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AIScanImageDialogFragment.class
)
public interface AIScanImageDialogEntryPoint {
  /**
   * Receives the fragment whose fields the generated component fills.
   */
  void injectAIScanImageDialog(AIScanImageDialogFragment aiScanImageDialogFragment);
}
