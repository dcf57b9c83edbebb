/*
 * Gives a UserOTViewModel its GetOtwStatusUserSummary use case by writing it straight into the
 * view model's field.
 */
package me.obteno.io.architecture.users.detail.ot;

import me.obteno.io.architecture.users.detail.ot.usecase.GetOtwStatusUserSummary;

public abstract class UserOTSummaryBinder {


    public static void bindSummary(UserOTViewModel userOTViewModel, GetOtwStatusUserSummary getOtwStatusUserSummary) {
        userOTViewModel.getOtwStatusUserSummary = getOtwStatusUserSummary;
    }


}
