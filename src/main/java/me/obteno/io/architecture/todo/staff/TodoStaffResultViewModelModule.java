package me.obteno.io.architecture.todo.staff;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class TodoStaffResultViewModelModule implements ViewModelAssistedFactory {
  public static TodoStaffResultViewModel newInstance(Context context) {
    return new TodoStaffResultViewModel(context);
  }
}
