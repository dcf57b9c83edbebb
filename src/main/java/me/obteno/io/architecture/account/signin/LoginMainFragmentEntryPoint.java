/*
 * Entry point installed in the fragment component; its one method injects a LoginMainFragment's
 * members and is called from LoginMainFragmentBase.inject.
 */
package me.obteno.io.architecture.account.signin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LoginMainFragment.class
)
public interface LoginMainFragmentEntryPoint {
  void injectLoginMainFragment(LoginMainFragment loginMainFragment);
}
