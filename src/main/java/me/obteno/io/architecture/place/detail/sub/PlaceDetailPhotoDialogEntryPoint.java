/*
 * Declares the Hilt entry point, installed in the fragment component, that injects the photo
 * dialog fragment.
 */
package me.obteno.io.architecture.place.detail.sub;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceDetailPhotoDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaceDetailPhotoDialogEntryPoint {
  /**
   * Called from inject in HiltPlaceDetailPhotoDialogFragment with this fragment cast to the
   * concrete type.
   */
  void injectPhotoDialog(PlaceDetailPhotoDialogFragment fragment);
}
