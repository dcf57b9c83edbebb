/*
 * Hilt entry point, installed in FragmentComponent, whose single inject method fills the injected
 * members of a SignUpAccountFragment.
 */
package me.obteno.io.architecture.account.signup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SignUpAccountFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignUpAccountFragmentEntryPoint {
  void inject(SignUpAccountFragment fragment);
}
