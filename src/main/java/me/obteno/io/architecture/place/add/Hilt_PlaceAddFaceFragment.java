/*
 * Injects dependencies into the face fragment during attach and routes its context through a Hilt
 * wrapper. Each onAttach first builds the wrapper around the host context. It then takes the
 * component from a FragmentComponentManager that is created on first use, casts it to the face
 * entry point, and injects once. getContext and onGetLayoutInflater hand out the wrapper instead
 * of the raw host context. The default ViewModel factory is passed to Hilt with the base factory
 * as delegate. The wrapper, manager and injected flag are state shared by these paths, and no code
 * here resets them on detach.
 */
package me.obteno.io.architecture.place.add;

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

public abstract class Hilt_PlaceAddFaceFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach or the first getContext call that reaches ensureContextWrapper,
   * then kept for the fragment's lifetime.
   */
  public ContextWrapper contextWrapper;

  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built instance.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the entry point call, so a repeated attach, or a call made after a failed
   * injection, does not inject again.
   */
  public boolean injected = false;

  /**
   * Creates a new instance of the {@code Hilt_PlaceAddFaceFragment} class.
   */
  public Hilt_PlaceAddFaceFragment(Class kClazz) {
    // Passes the class argument unchanged to KotlinBaseFragment; nothing in this class reads it.
    super(kClazz);
  }

  /**
   * {@inheritDoc}
   * <p>
   * Note: Base classes that override this method must call {@code super.onAttach(activity)}.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because the wrapper is still null. A later attach throws
    // IllegalStateException if the activity found through the existing wrapper differs from the
    // new one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * {@inheritDoc}
   * <p>
   * Note: Base classes that override this method must call {@code super.onAttach(context)}.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  /**
   * Returns null while the base context is null, unless the fix flag is disabled. In that case the
   * wrapper is ensured and returned even without a base context.
   */
  @Override
  public Context getContext() {
    // super.getContext() can be null
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Read only once, together with the first wrapper, so the flag keeps its first value for
      // later getContext calls.
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Hilt gets the base fragment's default factory to fall back on for view models it does not
   * build itself.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The entry point cast relies on componentManager() supplying the fragment component. The cast
   * to PlaceAddFaceFragment throws ClassCastException unless the runtime subclass is that type.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((PlaceAddFaceFragmentEntryPoint) generatedComponent()).injectFaceFragment(((PlaceAddFaceFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public boolean fragmentGetContextFixDisabled;

  /**
   * Double-checked locking: the lock is taken only while no manager exists, so concurrent first
   * callers share one instance.
   */
  @Override
  public final FragmentComponentManager componentManager() {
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
   * Creates a new component manager of type {@link FragmentComponentManager}. Subclasses can override this method to
   * provide custom instances of the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get the fragment-aware wrapper context instead of the plain
    // inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }
}
