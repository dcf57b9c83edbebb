/*
 * Entry point installed in the fragment component. The base dialog casts its generated component
 * to this interface and calls the single method to inject the FaceHistoryDialogFragment's fields.
 */
package app.hilt.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.users.detail.profile.dialog.FaceHistoryDialogFragment;

@OriginatingElement(
    topLevelClass = me.obteno.io.architecture.users.detail.profile.dialog.FaceHistoryDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FaceHistoryDialogInjector {
  void injectFaceHistoryDialog(FaceHistoryDialogFragment unsafeCastedInstance);
}
