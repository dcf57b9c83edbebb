/*
 * Installed in FragmentComponent. Hilt_LeaderMenuFragment.inject casts its component to this type
 * and passes itself in, at most once per instance.
 */
package me.obteno.io.architecture.leader.menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects LeaderMenuFragment.
 */
@OriginatingElement(
		topLevelClass = LeaderMenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LeaderMenuFragment_GeneratedInjector {
	void injectLeaderMenuFragment(LeaderMenuFragment leaderMenuFragment);
}
