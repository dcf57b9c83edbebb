/*
 * Base fragment that wires Hilt injection into a ResponseSingleChoiceFragment. The onAttach
 * overloads both create the component-aware context wrapper once, then call inject. inject gets
 * the generated component from a lazily built FragmentComponentManager and hands this fragment to
 * SingleChoiceFragmentInjector. getContext and onGetLayoutInflater expose wrapped contexts, and
 * the default view model factory is wrapped by Hilt's fragment factory.
 */
package priterex;

import base.BaseFragment;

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

import me.obteno.io.architecture.c2e.survey.response.sub.ResponseSingleChoiceFragment;

public abstract class SingleChoiceFragmentBase extends BaseFragment
        implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    /**
     * Declared volatile so the double-checked locking in componentManager hands other threads a
     * fully constructed manager.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * inject is reached from both onAttach overloads; this flag lets only the first call inject.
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
        // The outer check avoids locking once the manager exists; the inner one, under
        // componentLock, stops a second creation by a racing thread.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A repeated attach must resolve to the same activity as the existing wrapper, or this
        // check fails.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        // Built lazily on first use and kept; contextFixDisabled is captured once at that point.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }



    @Override
    public Context getContext() {
        // Gives null while detached unless the fix flag is disabled; then the wrapper is returned,
        // created first if needed.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Set before injecting, so neither a reentrant call nor a retry after a failure injects
        // twice.
        if (!injected) {
            injected = true;
            ((SingleChoiceFragmentInjector) generatedComponent())
                    .injectSingleChoiceFragment((ResponseSingleChoiceFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }
}
