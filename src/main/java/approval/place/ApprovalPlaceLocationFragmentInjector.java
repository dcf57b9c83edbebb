/*
 * Hilt entry point installed in the fragment component. Passing a location fragment to inject
 * fills its injected members from the fragment's own component.
 */
package approval.place;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.approval.place.ApprovalPlaceLocationFragment;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ApprovalPlaceLocationFragment.class)
@GeneratedEntryPoint
public
interface ApprovalPlaceLocationFragmentInjector {
  void inject(ApprovalPlaceLocationFragment fragment);
}
