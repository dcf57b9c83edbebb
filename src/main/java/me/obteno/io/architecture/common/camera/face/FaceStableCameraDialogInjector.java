/*
 * Hilt entry point in the fragment component; FaceStableCameraDialogHiltBase uses it to inject
 * members into a FaceStableCameraDialogFragment.
 */
package me.obteno.io.architecture.common.camera.face;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = FaceStableCameraDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FaceStableCameraDialogInjector {
  // Fills in the given fragment's injected members.
  void injectFaceStableCameraDialogFragment(
      FaceStableCameraDialogFragment faceStableCameraDialogFragment);
}
