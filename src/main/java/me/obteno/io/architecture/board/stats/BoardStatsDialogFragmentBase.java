/*
 * Hilt base for BoardStatsDialogFragment: on attach it wraps the context and injects the fragment
 * through BoardStatsEntryPoint. componentManager() creates a single FragmentComponentManager on
 * first use, and generatedComponent() takes the component from it, which inject() casts to the
 * entry point. getContext and onGetLayoutInflater return context wrappers tied to this fragment,
 * and the default view-model factory passes through Hilt.
 */
package me.obteno.io.architecture.board.stats;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment;

public abstract class BoardStatsDialogFragmentBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked read in componentManager() sees a manager that another thread
   * has completely published.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Monitor for the single creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set when inject() first runs, so that further attach callbacks leave injection alone.
   */
  public boolean injected = false;

  /**
   * Whichever onAttach overload runs first creates the wrapper and injects; any later call finds
   * both steps already done.
   */
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: no lock is taken once the manager exists, and the second check
    // prevents a racing thread from creating another.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Taken before ensureContextWrapper, so a first attach sees null and passes the check.
    ContextWrapper contextWrapper = this.contextWrapper;
    // On a repeat attach, the wrapper must resolve to the same activity, or checkState throws with
    // the message below.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public BoardStatsDialogFragmentBase(Class type) {
    super(type);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injectFragment, so an exception there is not followed by a second
      // attempt on a later attach.
      injected = true;
      BoardStatsEntryPoint entryPoint = (BoardStatsEntryPoint) generatedComponent();
      entryPoint.injectFragment((BoardStatsDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Nullable
  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper and reads the flag; both then stay fixed for the
    // fragment's life.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag reads false until this line has run.
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public @Nullable Context getContext() {
    // With no host context this returns null, unless the fix is disabled, in which case the stored
    // wrapper comes back anyway.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call builds a new wrapper around the inflater rather than reusing contextWrapper, so
    // views inflated through the clone see a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public @NonNull ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory from super is given to Hilt, whose result becomes the factory for this
    // fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public FragmentComponentManager createComponentManager() {
    // componentManager() calls this once per instance, under the lock; because it is not final,
    // subclasses may replace the manager.
    return new FragmentComponentManager(this);
  }
}
