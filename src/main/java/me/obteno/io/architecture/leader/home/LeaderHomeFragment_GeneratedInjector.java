/*
 * Installed in FragmentComponent, so the fragment component implements it.
 * Hilt_LeaderHomeFragment.inject casts its component to this type and passes itself in.
 */
package me.obteno.io.architecture.leader.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects LeaderHomeFragment.
 */
@OriginatingElement(
		topLevelClass = LeaderHomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LeaderHomeFragment_GeneratedInjector {
	void injectLeaderHomeFragment(LeaderHomeFragment leaderHomeFragment);
}
