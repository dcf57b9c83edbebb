/*
 * Declares a Hilt entry point, installed in the fragment component, through which the image viewer
 * dialog gets its members injected; ImageViewerHiltDialogFragment.inject makes that call.
 */
package app.imageviewer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.image.viewer.ImageViewerDialogFragment;

@OriginatingElement(
		topLevelClass = ImageViewerDialogFragment.class
)
@InstallIn(value = FragmentComponent.class)
@GeneratedEntryPoint
public interface ImageViewerEntryPoint {

	void injectFragment (ImageViewerDialogFragment fragment);

}
