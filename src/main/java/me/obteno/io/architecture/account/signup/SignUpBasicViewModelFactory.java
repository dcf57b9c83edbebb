/*
 * Static helper that builds a SignUpBasicViewModel from a Context by calling its constructor
 * directly.
 */
package me.obteno.io.architecture.account.signup;

import android.content.Context;

import di.Factory;

public abstract class SignUpBasicViewModelFactory implements Factory {
  public static SignUpBasicViewModel newInstance(Context context) {
    return new SignUpBasicViewModel(context);
  }
}
