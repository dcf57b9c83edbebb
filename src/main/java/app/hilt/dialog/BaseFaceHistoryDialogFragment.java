/*
 * Gives a dialog fragment Hilt injection. It lazily builds one component manager, wraps the
 * fragment's context so that lookups reach the component, and injects the concrete
 * FaceHistoryDialogFragment when it attaches. Both onAttach overloads create the context wrapper
 * before calling inject. The injected flag turns any later attach into a no-op for injection.
 */
package app.hilt.dialog;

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
import me.obteno.io.architecture.users.detail.profile.dialog.FaceHistoryDialogFragment;

public abstract class BaseFaceHistoryDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper baseContext;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BaseFaceHistoryDialogFragment(Class clazz) {
    super(clazz);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile field makes a finished manager visible to all threads,
   * and the lock ensures only one manager is created.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return baseContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // Rejects reattachment to a different activity than the one the existing wrapper was built
    // from.
    Preconditions.checkState(wrapper == null ||
        FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  /**
   * The wrapper and the context-fix flag are computed once, from the context of the first attach.
   */
  private void ensureContextWrapper() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Views inflated with the cloned inflater receive the wrapped context, so they can reach the
   * fragment's component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag is set before the call, so the injection runs once. The cast assumes the concrete
   * subclass is a FaceHistoryDialogFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((FaceHistoryDialogInjector) generatedComponent()).injectFaceHistoryDialog(UnsafeCasts.<FaceHistoryDialogFragment>unsafeCast(this));
    }
  }
}
