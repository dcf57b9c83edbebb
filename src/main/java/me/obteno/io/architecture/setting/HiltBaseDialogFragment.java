/*
 * Connects a dialog fragment to Hilt and injects it, as a SettingLanguageDialogFragment, through
 * LanguageDialogEntryPoint. Attaching builds a Hilt context wrapper around the host context, then
 * runs a one-time injection. The component for that injection comes from a
 * FragmentComponentManager that is created lazily. getContext and onGetLayoutInflater hand out
 * that wrapper rather than the raw context, and view models are created through Hilt's factory.
 */
package me.obteno.io.architecture.setting;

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

@SuppressWarnings("unchecked")
public abstract class HiltBaseDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on first need and reused; onAttach(Activity) also uses it to detect reattachment to
     * a different activity.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile so the unlocked read in componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Lets both onAttach overloads call inject while the entry point runs only once.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super runs first so super.getContext() is already set when the wrapper is built from it.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // The recheck under the lock stops two threads that both saw null from creating
                // two managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException if a wrapper from an earlier attach belongs to another
        // activity; on a first attach the wrapper is null and the check passes.
        Preconditions.checkState(wrapper == null ||
                        FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public HiltBaseDialogFragment(Class collectionType) {
        super(collectionType);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the generated component; callers cast it to the entry point they need.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null: with the fix enabled this returns null, with it
        // disabled the wrapper from the last attach is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before injecting so a nested call made during injection returns early.
            injected = true;
            LanguageDialogEntryPoint injectEntryPoint =
                    (LanguageDialogEntryPoint) generatedComponent();
            // The checked cast throws ClassCastException unless this object is a
            // SettingLanguageDialogFragment.
            injectEntryPoint.injectLanguageDialogFragment((SettingLanguageDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inherited = super.onGetLayoutInflater(savedInstanceState);
        return inherited.cloneInContext(
                FragmentComponentManager.createContextWrapper(inherited, this));
    }

}
