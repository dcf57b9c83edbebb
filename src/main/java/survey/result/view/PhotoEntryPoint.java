/*
 * Declares the injection method that the fragment component implements through
 * @InstallIn(FragmentComponent.class). BasePhotoFragment.inject casts its component to this
 * interface and passes itself in as a ResultPhotoFragment.
 */
package survey.result.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.c2e.survey.result.sub.ResultPhotoFragment;

// Injection: PhotoEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ResultPhotoFragment.class)
@GeneratedEntryPoint
public interface PhotoEntryPoint {
    void injectPhotoFragment(ResultPhotoFragment fragment);
}
