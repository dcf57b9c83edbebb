/*
 * Returns a fresh AttendanceSubViewModel for the given application context on every call. No
 * instance is reused.
 */
package me.obteno.io.architecture.attendance.sub;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class AttendanceSubViewModelFactory implements ViewModelAssistedFactory {

    public static AttendanceSubViewModel createViewModel(Context appContext){
        return new AttendanceSubViewModel(appContext);
    }
}
