/*
 * Assigns the injected CountFavoriteMenu to the activity's countFavoriteMenu field.
 */
package me.obteno.io.architecture.expense;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;

public abstract class ExpenseActivityMembersInjector {
    public static void injectFavoriteMenu(ExpenseActivity activity, CountFavoriteMenu countFavoriteMenu) {
        activity.countFavoriteMenu = countFavoriteMenu;
    }
}
