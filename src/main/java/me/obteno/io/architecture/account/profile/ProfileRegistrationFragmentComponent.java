/*
 * Hilt entry point installed in the fragment component; ProfileRegistrationHiltBase casts its
 * generated component to this interface and calls its one method from onAttach.
 */
package me.obteno.io.architecture.account.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that injects the members of {@link ProfileRegistrationFragment}.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = ProfileRegistrationFragment.class
)
@GeneratedEntryPoint
public interface ProfileRegistrationFragmentComponent {
  void injectProfileRegistrationFragment(ProfileRegistrationFragment fragment);
}
