/*
 * Hilt entry point installed in the fragment component. Calling inject with an address fragment
 * fills that fragment's injected members from the component that owns the fragment.
 */
package approval.place;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.approval.place.ApprovalPlaceAddressFragment;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ApprovalPlaceAddressFragment.class)
@GeneratedEntryPoint
public
interface ApprovalPlaceAddressFragmentInjector {
  void inject(ApprovalPlaceAddressFragment fragment);
}
