/*
 * Static factory returning a new ResetValidAccountViewModel for the given context on every call.
 */
package me.obteno.io.architecture.account.reset;

import android.content.Context;

import f5.d_2;

public abstract class ResetValidAccountViewModelFactory implements d_2 {
  public static ResetValidAccountViewModel create(final Context context) {
    return new ResetValidAccountViewModel(context);
  }
}
