/*
 * Supplies dependency injection for the single survey result dialog fragment by wiring it into
 * Hilt's fragment component. Attaching, through either onAttach overload, builds a context wrapper
 * tied to this fragment and then injects once through SurveyResultFragmentComponent. getContext
 * and the layout inflater hand out that wrapped context, and view models are routed through Hilt's
 * default factories. The component manager is created lazily under a lock and shared by
 * generatedComponent and inject.
 */
package app.survey.single;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import base.AppDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.c2e.survey.result.single.C2ESurveyResultSingleFragment;

public abstract class BaseSurveyResultFragment extends AppDialog implements GeneratedComponentManagerHolder {

  /**
   * Created once by ensureContextWrapper and then reused; getContext returns it in place of the
   * host context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix when the wrapper is built; when true, getContext wraps even if
   * the host context is null.
   */
  public boolean fragmentGetContextFixDisabled;

  /**
   * Marked volatile so the unlocked first null check in componentManager sees a fully built
   * instance published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Guards inject, so attaching through both onAttach overloads or attaching repeatedly injects
   * only once.
   */
  public boolean injected = false;

  @CallSuper
  @Override
  @Nullable
  public Context getContext() {
    // With no host context and the fix enabled, this reports null instead of building a wrapper
    // around a missing context.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment reattached to another activity would keep a wrapper bound to the old
    // one, so this check fails fast.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a fragment-bound wrapper lets views inflated here resolve this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   Creates the component manager. This method can be overridden in order to provide a custom
   component manager instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models requested by this fragment go through Hilt's
    // factory, with the default as fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   Injects this fragment once through the generated entry point.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call returns without injecting again.
      injected = true;
      SurveyResultFragmentComponent component = (SurveyResultFragmentComponent) generatedComponent();
      // The cast is unchecked, so injection works only when the concrete object is a
      // C2ESurveyResultSingleFragment, the type the entry point accepts.
      C2ESurveyResultSingleFragment fragment = UnsafeCasts.<C2ESurveyResultSingleFragment>unsafeCast(this);
      component.inject(fragment);
    }
  }
}
