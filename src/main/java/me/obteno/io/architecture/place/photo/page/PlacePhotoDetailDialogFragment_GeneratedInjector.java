/*
 * Declares the Hilt entry point, installed in FragmentComponent, that the fragment's Hilt base
 * class casts its component to. It then calls this entry point to inject
 * PlacePhotoDetailDialogFragment.
 */
package me.obteno.io.architecture.place.photo.page;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlacePhotoDetailDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlacePhotoDetailDialogFragment_GeneratedInjector {
    void injectPlacePhotoDetailDialogFragment(PlacePhotoDetailDialogFragment placePhotoDetailDialogFragment);
}
