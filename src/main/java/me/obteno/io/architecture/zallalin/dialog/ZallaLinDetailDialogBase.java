/*
 * Gives a dialog fragment based on KotlinBaseDialogFragment Hilt field injection. A
 * FragmentComponentManager is built lazily and supplies the component. Each onAttach overload
 * first wraps the host context through that manager and then calls inject, which hands the
 * fragment to ZallaLinDetailDialogEntryPoint once. getContext and onGetLayoutInflater expose the
 * wrapped context, and the default ViewModel factory is routed through Hilt. The injection cast
 * assumes the running instance is a ZallaLinDetailDialogFragment.
 */
package me.obteno.io.architecture.zallalin.dialog;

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

public abstract class ZallaLinDetailDialogBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept afterwards. getContext returns this wrapper instead of the
   * raw host context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set in the same step that builds the wrapper, so it stays false until the first attach.
   */
  public boolean fragmentGetContextFixDisabled;

  /**
   * Marked volatile so a thread that reads it outside the lock sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentManagerLock = new Object();

  /**
   * Once true, later attaches skip injection, so fields are injected at most once per instance.
   */
  public boolean injected = false;

  public ZallaLinDetailDialogBase(Class targetClass) {
    super(targetClass);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The outer check avoids the lock once the manager exists, and the
    // inner check keeps two racing threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Both values are taken from the unwrapped parent context, read through super, so the Hilt
      // wrapper never wraps itself.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment reports null like a plain fragment. With it true,
    // the wrapper kept from the last attach is returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build ViewModels requested through this fragment, with the default factory as the
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the component call, so a repeated attach during injection does not
      // inject again.
      injected = true;
      ((ZallaLinDetailDialogEntryPoint) generatedComponent()).injectDetailDialog(UnsafeCasts.<ZallaLinDetailDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject, because the component manager resolves its parent
    // component from the attached host.
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This fails when a wrapper from an earlier attach belongs to a different activity. Neither
    // the wrapper nor the injected fields are ever rebuilt.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a Hilt wrapper so that views inflated for this dialog can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
