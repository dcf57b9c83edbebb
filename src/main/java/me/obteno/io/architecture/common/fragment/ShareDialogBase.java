/*
 * Ties this share dialog to Hilt's fragment component. On attach, either overload wraps the host
 * context once and then injects once through ShareDialogFragmentEntryPoint, using a component
 * manager that is created lazily and guarded by a lock. After that, getContext and
 * onGetLayoutInflater return the wrapped context. The default ViewModel factory is routed through
 * Hilt's fragment factory.
 */
package me.obteno.io.architecture.common.fragment;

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
 * Generated base class to be extended by {@link ShareDialogFragment}.
 */
public abstract class ShareDialogBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built at the first attach and reused afterwards, which also lets onAttach(Activity) spot an
   * attach to a different activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Stays false until the wrapper is built, so getContext returns null before attach.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager cachedComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public ShareDialogBase(Class clazz) {
    super(clazz);
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * @return The component managing generated component for this Hilt Fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */this);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first null test runs without the lock, and volatile makes a non-null result safe to use;
    // the second test under the lock keeps two racing threads from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public Context getContext() {
    // Once detached, this returns null unless the fix is disabled; in that case it returns the
    // earlier wrapper, since initContextWrapper keeps an existing one.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper from an earlier attach must map back to this activity, or the state check fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context wrapped around the inflater, which carries
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */this));
  }

  public void inject() {
    if (!injected) {
      // Raised before the entry-point call, so repeated attach callbacks inject only once.
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // ShareDialogFragment extends ShareDialogBase
      ((ShareDialogFragmentEntryPoint) generatedComponent()).injectShareDialog(UnsafeCasts.unsafeCast(this));
    }
  }
}
