/*
 * Declares the Hilt entry point in the fragment component that injects the file dialog fragment.
 */
package me.obteno.io.architecture.place.detail.sub;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceDetailFileDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaceDetailFileDialogEntryPoint {
  /**
   * Called by inject in HiltPlaceDetailFileDialogFragment with the fragment cast to this type.
   */
  void injectFileDialog(PlaceDetailFileDialogFragment fragment);
}
