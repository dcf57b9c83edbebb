package me.obteno.io.architecture.staff.home;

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

/**
 * Base for the staff home fragment that builds its Hilt component lazily and injects members once,
 * on the first attach.
 */
public abstract class StaffHomeFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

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
   * Volatile so that the unsynchronized null check in componentManager() sees a fully built
   * manager written by another thread.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  /**
   * Guards the single creation of cachedComponentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before injection runs, so a second onAttach call never injects again.
   */
  public boolean injected = false;

  public StaffHomeFragmentBase(Class clazz) {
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
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating one.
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
    // A fragment re-attached to another activity would keep a wrapper bound to the old one, so
    // this fails fast instead.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Only the first attach builds the wrapper, and later attaches reuse it.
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
    // Inflated views get a wrapper that holds this fragment, so they can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports null, like a plain fragment. With it
    // disabled, the old wrapper is still returned.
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
    // Wraps the default factory so Hilt view models can be built, and the default factory still
    // serves other view models.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injection runs only once, whether onAttach(Context) or onAttach(Activity) is reached first.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((StaffHomeFragmentEntryPoint)generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

}
