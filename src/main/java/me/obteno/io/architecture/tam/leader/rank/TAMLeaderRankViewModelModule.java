package me.obteno.io.architecture.tam.leader.rank;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class TAMLeaderRankViewModelModule implements ViewModelAssistedFactory {
  /**
   * Builds a new TAMLeaderRankViewModel from the given context on every call, with nothing cached.
   */
  public static TAMLeaderRankViewModel createViewModel(Context context) {
    return new TAMLeaderRankViewModel(context);
  }
}
