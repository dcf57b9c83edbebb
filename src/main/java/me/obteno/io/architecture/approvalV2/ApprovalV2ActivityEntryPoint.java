/*
 * Declares the activity-component injection hook; Hilt_ApprovalV2Activity.inject casts its
 * component to this type and calls injectActivity with itself to fill the activity's injected
 * fields.
 */
package me.obteno.io.architecture.approvalV2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = ApprovalV2Activity.class
)
@GeneratedEntryPoint
public interface ApprovalV2ActivityEntryPoint {
   void injectActivity(ApprovalV2Activity activity);
}
