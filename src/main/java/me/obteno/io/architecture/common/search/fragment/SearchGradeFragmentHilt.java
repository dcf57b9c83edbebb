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
 * Hilt base for SearchGradeFragment: wraps its context and inflater and injects once, on first
 * attach.
 */
public abstract class SearchGradeFragmentHilt extends KotlinBaseFragment implements
        GeneratedComponentManagerHolder {

    /** Lazily created component manager of this fragment. */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking; volatile makes the unlocked first check see a fully built
        // manager.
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
        // Created once, from the first base context; later attaches keep it, so onAttach(Activity)
        // checks that the activity did not change.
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
        // Stops the wrapper being created from a null base context before attach.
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
        // The flag is set first, so a second attach or a re-entrant call skips injection.
        if (!injected) {
            injected = true;
            ((SearchGradeFragmentEntryPoint) generatedComponent())
                    .inject((SearchGradeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /** Returns an inflater whose context is wrapped with the Hilt context wrapper. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the Hilt context instead of the plain one.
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
        // The wrapper has to exist before inject() reads from the component.
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same order as onAttach(Activity): wrapper first, then injection.
        ensureContextWrapper();
        inject();
    }

    public SearchGradeFragmentHilt(Class _class) {
        super(_class);
    }
}
