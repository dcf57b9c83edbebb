/*
 * Static setter that stores the given WorkplaceNavigation in the fragment's workplaceNavigation
 * field, replacing any earlier value.
 */
package me.obteno.io.architecture.board.posting.detail;

import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

public abstract class BoardPostDetailFragmentInjector {
    public static void injectNavigation(BoardPostDetailFragment $this, WorkplaceNavigation navigation) {
        $this.workplaceNavigation = navigation;
    }
}
