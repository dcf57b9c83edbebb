/*
 * Static factory returning a new ResetValidEmailViewModel for the given context on every call.
 */
package me.obteno.io.architecture.account.reset;

import android.content.Context;

import f5.d_2;

public abstract class ResetValidEmailViewModelFactory implements d_2 {
  public static ResetValidEmailViewModel create(final Context context) {
    return new ResetValidEmailViewModel(context);
  }
}
