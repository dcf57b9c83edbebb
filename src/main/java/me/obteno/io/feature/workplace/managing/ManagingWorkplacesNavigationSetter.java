package me.obteno.io.feature.workplace.managing;

import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

/**
 * Writes the navigation field directly; must be called before the activity uses
 * workplaceNavigation.
 */
public abstract class ManagingWorkplacesNavigationSetter {

    /** Set the workplace navigation interface on the activity */
    public static void setNavigation(ManagingWorkplacesActivity activity, WorkplaceNavigation navigation) {
        activity.workplaceNavigation = navigation;
    }
}
