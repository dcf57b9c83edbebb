/*
 * Base activity that injects ExpenseAddActivity through Hilt's ActivityComponent and ties a
 * SavedStateHandleHolder to the activity's lifecycle. A listener registered in the constructor
 * calls inject once a Context exists. inject casts the lazily built component to
 * ExpenseAddActivityEntryPoint. onCreate then prepares the saved-state holder and onDestroy clears
 * it. The injected flag limits member injection to one run per instance.
 */
package me.obteno.io.architecture.expense.add;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import b.b_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_ExpenseAddActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {

  public volatile ActivityComponentManager componentManagerInstance;

  public final Object componentManagerLock = new Object();

  /**
   * Stays null unless the application implements GeneratedComponentManager, which is why onDestroy
   * checks it for null.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_ExpenseAddActivity() {
    super();
    // Registering during construction puts the listener in place before the activity's Context
    // becomes available, so that event is not missed.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    // Injects as soon as a Context is available to the activity
    addOnContextAvailableListener(new b_2() {
        @Override
        public void a(Context context) {
          inject();
        }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives fresh extras from getDefaultViewModelCreationExtras; a
      // valid one keeps its current extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field lets createComponentManager run at most once
    // per activity, even when threads race.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates a new component manager {@link
   * dagger.hilt.android.internal.managers.ActivityComponentManager}.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Returns the generated component instance.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context callback or a nested call skips injection; a
      // throwing injection is not retried.
      injected = true;
      ((me.obteno.io.architecture.expense.add.ExpenseAddActivityEntryPoint) generatedComponent())
          .injectExpenseAddActivity(
                UnsafeCasts.<me.obteno.io.architecture.expense.add.ExpenseAddActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass's default factory through
    // DefaultViewModelFactories.getActivityFactory, whose result becomes this activity's default
    // ViewModel factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (savedStateHandleHolder != null) {
      // Cleared only after super.onDestroy returns; a holder that was never set up is skipped.
      savedStateHandleHolder.clear();
    }
  }
}
