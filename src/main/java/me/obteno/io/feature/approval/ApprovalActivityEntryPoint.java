/*
 * Declares the Hilt entry point, installed in the activity component, through which an
 * ApprovalActivity receives its injected fields.
 */
package me.obteno.io.feature.approval;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ApprovalActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ApprovalActivityEntryPoint {
void injectApprovalActivity(ApprovalActivity approvalActivity);
}
