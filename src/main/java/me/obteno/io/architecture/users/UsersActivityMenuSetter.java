/*
 * Writes a CountFavoriteMenu use case into a UsersActivity's countFavoriteMenu field, replacing
 * any earlier value.
 */
package me.obteno.io.architecture.users;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;

public abstract class UsersActivityMenuSetter {
    public static void setFavoriteMenu(UsersActivity activity, CountFavoriteMenu countFavoriteMenu) {
        activity.countFavoriteMenu = countFavoriteMenu;
    }
}
