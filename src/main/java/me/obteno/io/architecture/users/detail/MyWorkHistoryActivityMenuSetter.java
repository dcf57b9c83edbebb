/*
 * Writes a CountFavoriteMenu use case into a MyWorkHistoryActivity's countFavoriteMenu field,
 * replacing any value it already held.
 */
package me.obteno.io.architecture.users.detail;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;

public abstract class MyWorkHistoryActivityMenuSetter {
    public static void setFavoriteMenu(MyWorkHistoryActivity activity, CountFavoriteMenu countFavoriteMenu) {
        activity.countFavoriteMenu = countFavoriteMenu;
    }
}
