/*
 * Builds a TAMLeaderDetailViewModel directly from a Context, with no other dependencies passed in.
 */
package me.obteno.io.architecture.tam.leader.detail;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class TAMLeaderDetailViewModelFactory implements ViewModelAssistedFactory {
  public static TAMLeaderDetailViewModel createViewModel(Context context) {
    return new TAMLeaderDetailViewModel(context);
  }
}
