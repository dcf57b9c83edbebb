/*
 * Declares the Hilt entry point in the fragment component that injects the users dialog fragment.
 */
package me.obteno.io.architecture.place.detail.sub;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceDetailUsersDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaceDetailUsersDialogEntryPoint {
  /**
   * Called from inject in HiltPlaceDetailUsersDialogFragment with the fragment cast to this
   * concrete type.
   */
  void injectUsersDialog(PlaceDetailUsersDialogFragment fragment);
}
