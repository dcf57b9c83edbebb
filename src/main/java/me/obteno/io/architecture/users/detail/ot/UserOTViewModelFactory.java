/*
 * Builds a new UserOTViewModel from the given Context on every call of the static method.
 */
package me.obteno.io.architecture.users.detail.ot;

import android.content.Context;

import di.ViewModelCreator;

public abstract class UserOTViewModelFactory implements ViewModelCreator {

    public static UserOTViewModel createViewModel(Context handle) {
        return new UserOTViewModel(handle);
    }
}
