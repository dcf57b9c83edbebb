/*
 * Declares the method, installed in ActivityComponent, that Hilt_PushActivity.inject calls to fill
 * PushActivity's injected members.
 */
package me.obteno.io.architecture.push;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PushActivity.class
)
public interface PushActivityEntryPoint {
  void inject(PushActivity arg0);
}
