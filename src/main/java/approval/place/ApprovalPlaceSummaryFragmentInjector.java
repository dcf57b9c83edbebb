/*
 * Hilt entry point installed in the fragment component. Calling inject with a summary fragment
 * fills its injected members from the component that owns it.
 */
package approval.place;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.approval.place.ApprovalPlaceSummaryFragment;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ApprovalPlaceSummaryFragment.class)
@GeneratedEntryPoint
public
interface ApprovalPlaceSummaryFragmentInjector {
  void inject(ApprovalPlaceSummaryFragment fragment);
}
