/*
 * Entry point installed in the fragment component whose single method injects a
 * JoinValidNumberFragment; JoinValidNumberFragmentBase.inject calls it once per instance.
 */
package me.obteno.io.architecture.account.signup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = JoinValidNumberFragment.class
)
public interface JoinValidNumberEntryPoint {
  void injectJoinValidNumberFragment(JoinValidNumberFragment joinValidNumberFragment);
}
