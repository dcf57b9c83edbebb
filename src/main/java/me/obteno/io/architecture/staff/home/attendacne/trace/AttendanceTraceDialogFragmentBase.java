package me.obteno.io.architecture.staff.home.attendacne.trace;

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

/**
 * Hilt base for the attendance trace dialog. It builds the component lazily and injects members
 * once, on the first attach.
 */
public abstract class AttendanceTraceDialogFragmentBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Context wrapper created the first time the fragment is attached.
   */
  public ContextWrapper contextWrapper;

  /**
   * Whether the getContext() fix is disabled. When true, {@link #getContext()} keeps returning
   * {@link #contextWrapper} even when the fragment has no context.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that the unsynchronized null check sees a fully built manager.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injection runs, so a second attach never injects again.
   */
  public boolean injected = false;

  public AttendanceTraceDialogFragmentBase(Class clazz) {
    super(clazz);
  }

  @Override
  @SuppressWarnings({"TypeParameterUnusedInFormals", "CheckReturnValue"})
  public void onAttach(Context context) {
    // The superclass must attach first, because initContextWrapper reads super.getContext().
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * Get the {@link FragmentComponentManager} for this fragment.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking, so the component manager is created only once.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Create the {@link FragmentComponentManager} for this fragment. You should override this method if you
   * need a custom fragment component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Re-attaching to a different activity fails here instead of keeping a stale wrapper.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Wraps the inflater so that views inflated by this fragment get the Hilt context wrapper.
   */
  @Override
  @SuppressWarnings("CheckReturnValue")
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapper that holds this dialog fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // When detached with the fix enabled, this returns null instead of the stale wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns the generated component for this fragment so that concrete subclasses can use it to
   * inject members.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injection runs only once, whichever onAttach overload runs first.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AttendanceTraceDialogEntryPoint)generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

}
