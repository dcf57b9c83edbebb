/*
 * Entry point in the activity component; Hilt_ApprovalWorkplaceActivity.injectActivity casts its
 * component to it to fill ApprovalWorkplaceActivity's members.
 */
package me.obteno.io.architecture.approvalV2.workplace;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ApprovalWorkplaceActivity.class)
@GeneratedEntryPoint
public interface ApprovalWorkplaceEntryPoint {
    void injectActivity(ApprovalWorkplaceActivity approvalWorkplaceActivity);
}
