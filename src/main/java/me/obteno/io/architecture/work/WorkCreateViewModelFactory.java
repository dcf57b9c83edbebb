/*
 * Builds a new WorkCreateViewModel from the given Context on every call.
 */
package me.obteno.io.architecture.work;

import android.content.Context;

import f5.d_2;

public abstract class WorkCreateViewModelFactory implements d_2 {
    public static WorkCreateViewModel createWorkCreateViewModel(Context context) {
        return new WorkCreateViewModel(context);
    }
}
