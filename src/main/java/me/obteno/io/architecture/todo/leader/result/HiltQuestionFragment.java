package me.obteno.io.architecture.todo.leader.result;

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
 * Hilt base of {@link TodoResultQuestionFragment}; members are injected when the fragment is
 * attached.
 */
public abstract class HiltQuestionFragment
    extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

  /**
   * Built on first attach and kept for the fragment's life; a later attach to a different activity
   * fails the check in onAttach(Activity).
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the base context together with the wrapper; it decides whether getContext returns
   * null once the fragment is detached.
   */
  public boolean fragmentGetContextFixDisabled;

  /**
   * Declared volatile so a thread that reads it as non-null outside the lock also sees the fully
   * built manager.
   */
  public volatile FragmentComponentManager cachedComponentManager;
  public final Object componentLock = new Object();

  /**
   * Set before injecting, so repeated attaches inject only once.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper first, then injects; both steps do nothing on a repeated attach.
    ensureContextWrapper();
    inject();
  }

  /** Lazily creates the component manager, guarded by {@link #componentLock}. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second read inside the lock keeps two threads from each creating one.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /** Creates the component manager. This can be overridden for custom component managers. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on the first attach, when no wrapper exists yet; after that, the wrapper's activity
    // must be the same object as the new activity, or the check fails with this message.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public HiltQuestionFragment(Class bindingClass) {
    super(bindingClass);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built from the base context at the moment of first attach; later calls leave it untouched.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the Hilt context wrapper; null while detached unless the get-context fix is disabled.
   */
  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so this returns null rather than wrapping a
    // null context.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    // The object returned is the fragment component, which inject() casts to
    // QuestionFragmentInjector.
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      QuestionFragmentInjector injector = (QuestionFragmentInjector) generatedComponent();
      // The fragment is passed to the injector as the concrete subclass through an unchecked cast.
      injector.injectFragment( (TodoResultQuestionFragment) UnsafeCasts.<TodoResultQuestionFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's normal default factory is passed in for DefaultViewModelFactories to build
    // on.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cached = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper around its context, so views inflated through it get a
    // context tied to this fragment's component.
    return cached.cloneInContext(FragmentComponentManager.createContextWrapper(cached, this));
  }
}
