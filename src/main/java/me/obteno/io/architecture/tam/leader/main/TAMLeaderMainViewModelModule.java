package me.obteno.io.architecture.tam.leader.main;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class TAMLeaderMainViewModelModule implements ViewModelAssistedFactory {
  /**
   * Builds a new TAMLeaderMainViewModel from the given context on every call, with nothing cached.
   */
  public static TAMLeaderMainViewModel createViewModel(Context context) {
    return new TAMLeaderMainViewModel(context);
  }
}
