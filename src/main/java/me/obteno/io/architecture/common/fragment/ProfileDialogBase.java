/*
 * Connects this generic dialog, which carries a binding type B and a view model type VM, to Hilt's
 * fragment component. On either onAttach overload, it first wraps the host context once and then
 * injects once through ProfileDialogFragmentEntryPoint, using the component from a lazily created,
 * lock-guarded manager. Later calls to getContext and onGetLayoutInflater get the wrapped context
 * instead of the raw one. View models created through the default factory go through Hilt's
 * fragment factory, with the superclass factory as the fallback.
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

import androidx.databinding.ViewDataBinding;
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment;
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel;

/**
 * Generated base class to be extended by {@link ProfileDialogFragment}.
 */
public abstract class ProfileDialogBase<B extends ViewDataBinding, VM extends KotlinBaseViewModel> extends KotlinBaseDialogFragment<B, VM> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager cachedComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  /**
   * The VM class token is handed unchanged to the superclass.
   */
  public ProfileDialogBase(Class<VM> clazz) {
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
      // Read only when the wrapper is first built, so a change in the host context's setting after
      // that is not picked up.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field lets this unlocked null test skip synchronisation once the manager
    // exists, and the second test under lock keeps creation to a single manager.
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
    // Before the first attach, both tests pass (no context, flag false), so this returns null
    // rather than wrapping a null context.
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
    // Re-attaching to a different activity while the old wrapper is kept fails this check; the
    // first attach passes because wrapper is null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper of itself, so views inflated for this dialog see the
    // fragment's component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */this));
  }

  public void inject() {
    if (!injected) {
      // The flag is raised first, so the second onAttach path, or a nested call, finds it set and
      // skips injection.
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // ProfileDialogFragment extends ProfileDialogBase
      ((ProfileDialogFragmentEntryPoint) generatedComponent()).injectProfileDialog(UnsafeCasts.unsafeCast(this));
    }
  }
}
