/*
 * Static newInstance builds a k0_2 from a Context; the abstract class itself cannot be
 * instantiated.
 */
package me.obteno.io.architecture.todo.leader.result;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class TodoResultTaskViewModelModule implements ViewModelAssistedFactory {
  public static k0_2 newInstance(Context context) {
    return new k0_2(context);
  }
}
