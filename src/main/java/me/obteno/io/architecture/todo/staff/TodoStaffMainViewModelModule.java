package me.obteno.io.architecture.todo.staff;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class TodoStaffMainViewModelModule implements ViewModelAssistedFactory {
  public static TodoStaffMainViewModel newInstance(Context context) {
    return new TodoStaffMainViewModel(context);
  }
}
