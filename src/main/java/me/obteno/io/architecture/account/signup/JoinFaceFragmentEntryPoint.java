/*
 * Hilt entry point in FragmentComponent with one inject method that supplies the injected members
 * of a JoinFaceFragment.
 */
package me.obteno.io.architecture.account.signup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = JoinFaceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface JoinFaceFragmentEntryPoint {
  void inject(JoinFaceFragment fragment);
}
