/*
 * Hilt entry point installed in the activity component. Hilt_AccountActivity casts its component
 * to this type to inject AccountActivity's fields.
 */
package me.obteno.io.architecture.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = AccountActivity.class)
public interface AccountActivityInjector {
    void inject(AccountActivity activity);
}
