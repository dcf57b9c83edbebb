/*
 * Hilt entry point installed in the fragment component; FaceCameraDialogHiltBase uses it to inject
 * members into a FaceCameraDialogFragment.
 */
package me.obteno.io.architecture.common.camera.face;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = FaceCameraDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FaceCameraDialogInjector {
  // Receives the fragment whose members are filled in.
  void injectFaceCameraDialogFragment(FaceCameraDialogFragment faceCameraDialogFragment);
}
