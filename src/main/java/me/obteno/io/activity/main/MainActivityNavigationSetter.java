/*
 * Member-injection helper that assigns the WorkplaceNavigation dependency directly to a
 * MainActivity field, replacing any earlier value.
 */
package me.obteno.io.activity.main;

import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

public abstract class MainActivityNavigationSetter {
    public static void setWorkplaceNavigation(MainActivity instance, WorkplaceNavigation workplaceNavigation) {
        instance.workplaceNavigation = workplaceNavigation;
    }
}
