/*
 * Assigns a WorkplaceNavigation to a BoardHomeFragment's workplaceNavigation field, so injection
 * code can set that dependency from outside the fragment.
 */
package me.obteno.io.architecture.board.home;

import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

public abstract class BoardHomeNavigationSetter {
    public static void setWorkplaceNavigation(BoardHomeFragment inst, WorkplaceNavigation workplaceNavigation) {
        inst.workplaceNavigation = workplaceNavigation;
    }
}
