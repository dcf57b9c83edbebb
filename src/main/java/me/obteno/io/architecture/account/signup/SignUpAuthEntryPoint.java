/*
 * Entry point installed in Hilt's fragment component, exposing one method that performs member
 * injection on a SignUpAuthFragment instance.
 */
package me.obteno.io.architecture.account.signup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SignUpAuthFragment.class
)
public interface SignUpAuthEntryPoint {
  void injectSignUpAuthFragment(SignUpAuthFragment signUpAuthFragment);
}
