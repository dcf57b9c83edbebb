/*
 * Adds Hilt field injection to TryDemoDialogFragment, which inject() casts this instance to. On
 * attach it builds one component-aware wrapper of the host context. It then injects once through
 * TryDemoDialogInjector, cast from the fragment component that is created on first use. getContext
 * hands out that wrapper, and every inflater is cloned into a new wrapper so views see the
 * fragment's component.
 */
package me.obteno.io.architecture.account.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment;

public abstract class HiltTryDemoDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Assigned once at most, under componentManagerLock; volatile, so seeing it non-null also
     * means seeing the fully built manager.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean fragmentGetContextFixDisabled;

    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // The first read skips locking once a manager exists. The second, inside the lock, keeps
        // concurrent first callers from creating two managers.
        if (cachedComponentManager == null) {
            synchronized(componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @Nullable
    public Context getContext() {
        // Without a host context, return null unless the getContext fix is disabled.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        // The fix flag can only be true once ensureContextWrapper has run, so a detached fragment
        // with the fix disabled gets the existing wrapper back.
        ensureContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Repeat attaches leave state unchanged, because wrapping waits on a null wrapper and
        // injection waits on the injected flag.
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The wrapper is read before it may be created. A first attach has none and passes, while
        // a re-attach whose wrapper resolves to another activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * injected is set before the injector is called, so an injection that throws will not run a
     * second time.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            TryDemoDialogInjector injector = (TryDemoDialogInjector) generatedComponent();
            TryDemoDialogFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Creates a fresh wrapper around the inflater per call rather than reusing the one cached
        // for getContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltTryDemoDialogFragment(Class klass) {
        super(klass);
    }
}
