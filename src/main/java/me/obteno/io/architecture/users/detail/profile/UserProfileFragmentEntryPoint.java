/*
 * Declares the Hilt entry point installed in the fragment component; UserProfileHiltFragment casts
 * its component to this type and calls injectFragment to fill a UserProfileFragment's injected
 * members.
 */
package me.obteno.io.architecture.users.detail.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point used to inject {@link UserProfileFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserProfileFragment.class
)
@GeneratedEntryPoint
public interface UserProfileFragmentEntryPoint {
  void injectFragment(UserProfileFragment arg0);
}
