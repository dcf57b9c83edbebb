/*
 * Adds Hilt injection to the face camera dialog fragment. Either onAttach overload builds a
 * component-aware ContextWrapper around the host context once. It then injects this fragment
 * through the FaceCameraDialogInjector entry point of the lazily created FragmentComponentManager.
 * getContext and the layout inflater hand out that wrapper, so code inside the fragment resolves
 * the fragment's component. The injected flag limits injection to one run when both onAttach
 * overloads fire.
 */
package me.obteno.io.architecture.common.camera.face;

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

public abstract class FaceCameraDialogHiltBase extends KotlinBaseDialogFragment
        implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;
    /**
     * Read from the Hilt flag when the wrapper is built; while it is false, getContext returns
     * null once the fragment is detached.
     */
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public FaceCameraDialogHiltBase(Class clz) {
        super(clz);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Built only on first attach and never reset, so later attaches reuse the first wrapper;
     * onAttach(Activity) checks that the wrapper still belongs to the same activity.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // when a retained fragment is attached to a new activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with the wrapper as its context, so views inflated for this fragment
        // see the fragment component.
        LayoutInflater injectedLayoutInflater =
                layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        return injectedLayoutInflater;
    }

    @Override
    public Context getContext() {
        // Return wrapper, if there's one
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public void inject() {
        if (injected) {
            return;
        }
        // The flag is set before the entry point call. The component must implement
        // FaceCameraDialogInjector, or the cast throws ClassCastException.
        injected = true;
        ((FaceCameraDialogInjector) generatedComponent()).injectFaceCameraDialogFragment(UnsafeCasts.<FaceCameraDialogFragment>unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
