package me.obteno.io.architecture.tam.leader.rank;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point installed in the fragment component; HiltLeaderRankFragment.inject casts the
 * generated component to this interface and calls injectRankFragment to fill the fragment's
 * injected members.
 */
@OriginatingElement(
    topLevelClass = TAMLeaderRankFragment.class
)
@GeneratedEntryPoint
@InstallIn(value = {FragmentComponent.class})
public interface TAMLeaderRankFragmentInjector {
  void injectRankFragment(TAMLeaderRankFragment fragment);
}
