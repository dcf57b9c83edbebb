/*
 * Hooks a fragment into Hilt. On attach it wraps the host context, lazily builds one component
 * manager and injects the fragment as an LGRDetailFragment through LGRDetailFragmentEntryPoint.
 * After that, getContext, the layout inflater and the default ViewModel factory hand out
 * component-aware versions. Injection runs from the onAttach overloads, after super.onAttach,
 * because the component is built from the attached host.
 */
package me.obteno.io.architecture.legoreport.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.kotlin.KotlinBaseFragment;

public abstract class LGRDetailFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * The component manager for this fragment, created lazily.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so any later onAttach call skips a second injection.
   */
  public boolean injected = false;

  /**
   * Created once by initContext and kept after detach.
   */
  public ContextWrapper componentContext;

  public boolean contextFixDisabled;

  @Override
  public void onAttach(Context context) {
    // super.onAttach can also reach onAttach(Activity); the null check in initContext and the
    // injected flag make that repeat a no-op.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public Context getContext() {
    return getBaseContext();
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when an existing wrapper belongs to a different activity than
    // the one now attaching.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not"
          + " be retained.");
    initContext();
    inject();
  }

  public LGRDetailFragmentBase(Class clazz) {
    super(clazz);
  }

  private Context getBaseContext() {
    // When detached this returns null like a plain fragment, unless the fix is disabled; in that
    // case it returns the cached wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the {@link FragmentComponentManager} used by {@link #componentManager()}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it through {@link #createComponentManager()} on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked read skips the lock after first use, and the locked recheck stops two threads
    // from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects this fragment if it has not already been injected.
   */
  public void inject() {
    if (!injected) {
      // The cast holds only when this object is an LGRDetailFragment; otherwise a
      // ClassCastException is thrown.
      injected = true;
      ((LGRDetailFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<LGRDetailFragment>unsafeCast(this));
    }
  }
}
