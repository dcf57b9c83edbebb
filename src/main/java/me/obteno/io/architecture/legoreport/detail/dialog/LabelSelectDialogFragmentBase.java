/*
 * Hooks a dialog fragment into Hilt. On attach it wraps the host context, lazily builds one
 * component manager and injects the fragment as a LabelSelectDialogFragment through
 * LabelSelectDialogFragmentEntryPoint. After that, getContext, the layout inflater and the default
 * ViewModel factory return component-aware versions. Injection is driven by the onAttach
 * overloads, after super.onAttach, since the component is built from the attached host.
 */
package me.obteno.io.architecture.legoreport.detail.dialog;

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

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment;

public abstract class LabelSelectDialogFragmentBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * The component manager for this fragment, created lazily.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so a repeated onAttach does not inject a second time.
   */
  public boolean injected = false;

  /**
   * Created once by initContext and kept after detach.
   */
  public ContextWrapper componentContext;

  public boolean contextFixDisabled;

  @Override
  public void onAttach(Context context) {
    // super.onAttach may also reach onAttach(Activity); the null check in initContext and the
    // injected flag make the repeat a no-op.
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
    // Throws IllegalStateException when an existing wrapper points to a different activity than
    // the one now attaching.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not"
          + " be retained.");
    initContext();
    inject();
  }

  public LabelSelectDialogFragmentBase(Class clazz) {
    super(clazz);
  }

  private Context getBaseContext() {
    // When detached this returns null like a plain fragment, unless the fix is disabled; then it
    // returns the cached wrapper.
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
    // The first unlocked check avoids locking once the manager exists, and the second check under
    // the lock stops two threads from each creating one.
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
      // The cast holds only when this object is a LabelSelectDialogFragment; otherwise a
      // ClassCastException is thrown.
      injected = true;
      ((LabelSelectDialogFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<LabelSelectDialogFragment>unsafeCast(this));
    }
  }
}
