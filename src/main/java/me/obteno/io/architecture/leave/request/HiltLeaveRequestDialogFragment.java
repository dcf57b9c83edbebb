/*
 * Adds Hilt field injection to a dialog fragment through FragmentComponentManager. Each onAttach
 * overload first wraps the host context once, then injects once via
 * LeaveRequestDialogFragmentComponent, taken from generatedComponent(). getContext and cloned
 * layout inflaters both hand out that single wrapper. componentManager lazily builds one manager
 * under componentLock. The default ViewModel factory is Hilt's fragment factory layered over the
 * superclass factory.
 */
package me.obteno.io.architecture.leave.request;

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

public abstract class HiltLeaveRequestDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by ensureContextWrapper and kept across reattaches; its activity is checked
   * against any later host activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper; if true, getContext keeps returning the wrapper after the
   * fragment has detached.
   */
  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so the fast path of the double-checked lock reads a fully constructed manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  /**
   * Makes inject idempotent, so both onAttach paths can call it safely.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock because a competing thread may have assigned the manager first;
        // this keeps it to a single instance.
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes when no wrapper exists yet (first attach) or the same activity is attaching again. A
    // different activity trips checkState.
    boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(sameActivity,  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the Hilt wrapper as their context, not the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled =FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach the base context is null, and this returns null rather than a stale wrapper
    // unless the flag is set.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before inject runs, so a failed injection is not attempted again.
      injected = true;
      ((LeaveRequestDialogFragmentComponent) generatedComponent()).inject(((LeaveRequestDialogFragment) UnsafeCasts.<LeaveRequestDialogFragment>unsafeCast(this)));
    }
  }

  public HiltLeaveRequestDialogFragment(Class dialogFragmentViewModel) {
    super(dialogFragmentViewModel);
  }
}
