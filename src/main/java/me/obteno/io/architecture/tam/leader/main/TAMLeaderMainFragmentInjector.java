package me.obteno.io.architecture.tam.leader.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point installed in the fragment component; HiltLeaderMainFragment.inject casts the
 * generated component to this interface and calls injectMainFragment to fill the fragment's
 * injected members.
 */
@OriginatingElement(
    topLevelClass = TAMLeaderMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(value = {FragmentComponent.class})
public interface TAMLeaderMainFragmentInjector {
  void injectMainFragment(TAMLeaderMainFragment fragment);
}
