/*
 * Hilt entry point installed in the fragment component. It injects a photo fragment's members from
 * the component built for that fragment.
 */
package approval.place;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.approval.place.ApprovalPlacePhotoFragment;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ApprovalPlacePhotoFragment.class)
@GeneratedEntryPoint
public
interface ApprovalPlacePhotoFragmentInjector {
  void inject(ApprovalPlacePhotoFragment fragment);
}
