/*
 * Entry point in the activity component: Hilt_ImagePickerActivity.inject casts its component to
 * this interface and calls injectImagePickerActivity on the subclass.
 */
package me.obteno.io.ui.imagepicker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImagePickerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImagePickerInjector {
  void injectImagePickerActivity(ImagePickerActivity imagePickerActivity);
}
