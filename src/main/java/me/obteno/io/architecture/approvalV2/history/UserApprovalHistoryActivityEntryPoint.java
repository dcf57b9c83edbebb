/*
 * Declares the one method that the activity component exposes, installed in ActivityComponent.
 * Hilt_UserApprovalHistoryActivity.inject casts the component to this type to fill a
 * UserApprovalHistoryActivity's members.
 */
package me.obteno.io.architecture.approvalV2.history;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = UserApprovalHistoryActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface UserApprovalHistoryActivityEntryPoint {
    void inject(UserApprovalHistoryActivity activity);
}
