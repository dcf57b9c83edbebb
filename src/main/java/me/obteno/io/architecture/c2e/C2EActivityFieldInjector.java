/*
 * Static helper that sets an activity's countFavoriteMenu field to the given use case instance.
 */
package me.obteno.io.architecture.c2e;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;

public abstract class C2EActivityFieldInjector {
    public static void injectMenu(C2EActivity activity, CountFavoriteMenu menu) {
        activity.countFavoriteMenu = menu;
    }
}
