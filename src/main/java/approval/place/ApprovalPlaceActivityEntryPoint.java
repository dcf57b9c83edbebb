/*
 * Hilt entry point installed in the activity component. The base activity casts its generated
 * component to this type and calls inject once to fill the approval activity's injected members.
 */
package approval.place;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.architecture.approval.place.ApprovalPlaceActivity;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ApprovalPlaceActivity.class)
@GeneratedEntryPoint
public
interface ApprovalPlaceActivityEntryPoint {
  void inject(ApprovalPlaceActivity activity);
}
