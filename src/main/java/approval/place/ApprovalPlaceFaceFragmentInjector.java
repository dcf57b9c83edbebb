/*
 * Hilt entry point installed in the fragment component. Its inject method fills the face
 * fragment's injected members from the component that owns the fragment.
 */
package approval.place;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.approval.place.ApprovalPlaceFaceFragment;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ApprovalPlaceFaceFragment.class)
@GeneratedEntryPoint
public
interface ApprovalPlaceFaceFragmentInjector {
  void inject(ApprovalPlaceFaceFragment fragment);
}
