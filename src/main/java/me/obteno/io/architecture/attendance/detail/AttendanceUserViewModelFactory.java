/*
 * Builds a new AttendanceUserViewModel from an application context on each call. Nothing is
 * cached.
 */
package me.obteno.io.architecture.attendance.detail;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class AttendanceUserViewModelFactory implements ViewModelAssistedFactory {
    public static AttendanceUserViewModel createViewModel(Context appContext){
        return new AttendanceUserViewModel(appContext);
    }
}
