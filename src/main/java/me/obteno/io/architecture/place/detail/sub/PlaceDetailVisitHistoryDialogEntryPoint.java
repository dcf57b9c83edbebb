/*
 * Declares the Hilt entry point, installed in the fragment component, that injects the visit
 * history dialog fragment.
 */
package me.obteno.io.architecture.place.detail.sub;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceDetailVisitHistoryDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaceDetailVisitHistoryDialogEntryPoint {
  /**
   * Called from inject in HiltPlaceDetailVisitHistoryDialogFragment with the fragment cast to this
   * concrete type.
   */
  void injectVisitHistoryDialog(PlaceDetailVisitHistoryDialogFragment fragment);
}
