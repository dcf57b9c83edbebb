/*
 * Declares the method, installed in FragmentComponent, that Hilt_PushFragment.inject calls on
 * attach to fill PushFragment's members.
 */
package me.obteno.io.architecture.push;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PushFragment.class
)
public interface PushFragmentEntryPoint {
  void inject(PushFragment arg0);
}
