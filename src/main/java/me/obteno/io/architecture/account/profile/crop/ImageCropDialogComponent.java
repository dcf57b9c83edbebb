/*
 * Hilt entry point in the fragment component; ImageCropHiltBase casts its generated component to
 * this type and calls the method once during onAttach.
 */
package me.obteno.io.architecture.account.profile.crop;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects the members of {@link ImageCropDialogFragment}.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = ImageCropDialogFragment.class
)
@GeneratedEntryPoint
public interface ImageCropDialogComponent {
  void injectImageCropDialogFragment(ImageCropDialogFragment fragment);
}
