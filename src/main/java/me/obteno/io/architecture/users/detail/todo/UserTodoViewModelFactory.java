/*
 * Builds a new UserTodoViewModel from the given Context on every call of the static method.
 */
package me.obteno.io.architecture.users.detail.todo;

import android.content.Context;

import di.ViewModelCreator;

public abstract class UserTodoViewModelFactory implements ViewModelCreator {

    public static UserTodoViewModel createViewModel(Context handle) {
        return new UserTodoViewModel(handle);
    }
}
