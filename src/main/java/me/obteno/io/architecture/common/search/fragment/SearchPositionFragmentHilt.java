package me.obteno.io.architecture.common.search.fragment;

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
 * Hilt base for SearchPositionFragment: wraps its context and inflater and injects once, on first
 * attach.
 */
public abstract class SearchPositionFragmentHilt extends KotlinBaseFragment implements
        GeneratedComponentManagerHolder {

    /** Lazily created component manager of this fragment. */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking; volatile makes the unlocked read see a fully built manager.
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

    // Hilt context wrapper returned by getContext().
    public ContextWrapper contextWrapper;
    // When true, getContext() returns the wrapper even if the base context is null.
    public boolean disableContextFix;
    // Whether inject() has already run.
    public boolean injected = false;

    private void ensureContextWrapper() {
        // Built once, from the first base context; later attaches reuse it, so onAttach(Activity)
        // checks the activity is the same.
        if (contextWrapper == null) {
            // Needs a non-null base context, so call only while the fragment is attached.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null while the fragment has no base context, unless the context fix is disabled;
     * otherwise returns the Hilt context wrapper.
     */
    @Override
    public Context getContext() {
        // Keeps the wrapper from being built on a null base context before attach.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /** Uses Hilt's view model factory on top of the default one. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before injecting, so a repeated attach or a re-entrant call does not
        // inject again.
        if (!injected) {
            injected = true;
            ((SearchPositionFragmentEntryPoint) generatedComponent())
                    .inject((SearchPositionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /** Returns an inflater whose context is wrapped with the Hilt context wrapper. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views resolve through the Hilt context wrapper.
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // check whether Activity has changed.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The wrapper must be built before inject() reaches the component.
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper first, then injection, as in the Activity overload.
        ensureContextWrapper();
        inject();
    }

    public SearchPositionFragmentHilt(Class _class) {
        super(_class);
    }
}
