/*
 * Hilt entry point installed in the fragment component. Its inject method fills a Wi-Fi fragment's
 * injected members from that fragment's component.
 */
package approval.place;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.approval.place.ApprovalPlaceWiFiFragment;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ApprovalPlaceWiFiFragment.class)
@GeneratedEntryPoint
public
interface ApprovalPlaceWiFiFragmentInjector {
  void inject(ApprovalPlaceWiFiFragment fragment);
}
