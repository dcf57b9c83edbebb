/*
 * Assigns the given CountFavoriteMenu to LeaveActivity's countFavoriteMenu field, replacing any
 * earlier value.
 */
package me.obteno.io.architecture.leave;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;

public abstract class LeaveActivityMenuInjector {
    public static void setComandOne(LeaveActivity menuHost, CountFavoriteMenu parameter) {
        menuHost.countFavoriteMenu = parameter;
    }
}
