/*
 * A static create method builds a PushViewModel by passing the given Context and
 * GetLocationReplyWaitList straight to its constructor.
 */
package me.obteno.io.architecture.push;

import android.content.Context;

import factory.ViewModelAssistedFactory;

import me.obteno.domain.usecase.attendance.locationverification.GetLocationReplyWaitList;

public abstract class PushViewModelFactory implements ViewModelAssistedFactory {
  public static PushViewModel create(Context context, GetLocationReplyWaitList list) {
    return new PushViewModel(context,list);
  }
}
