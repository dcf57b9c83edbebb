/*
 * Declares the Hilt entry point installed in the fragment component; the fragment's base class
 * casts its component to this interface and calls injectFragment to fill a UserOTFragment's
 * injected members.
 */
package me.obteno.io.architecture.users.detail.ot;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point used to inject {@link UserOTFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UserOTFragment.class
)
@GeneratedEntryPoint
public interface UserOTFragmentEntryPoint {
  void injectFragment(UserOTFragment arg0);
}
