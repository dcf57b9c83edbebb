/*
 * Handles Hilt injection and context wrapping for LeaderMenuFragment. Either onAttach overload
 * creates the context wrapper first, then injects once through
 * LeaderMenuFragment_GeneratedInjector using the component from a lazily built
 * FragmentComponentManager. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * each go through Hilt wrappers that are built from this fragment.
 */
package me.obteno.io.architecture.leader.menu;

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

public abstract class Hilt_LeaderMenuFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

	public volatile FragmentComponentManager componentManager;

	/**
	 * Guards the one-time creation in componentManager(). Because the field is volatile, readers
	 * can skip this lock once the manager is set.
	 */
	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@Override
	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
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
		// Attaching to an activity other than the one behind the stored wrapper throws. A first
		// attach passes because the wrapper is still null.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		initContextWrapper();
		inject();
	}

	public Hilt_LeaderMenuFragment(Class clazz) {
		super(clazz);
	}

	public ContextWrapper contextWrapper;

	public boolean disableGetContextFix;

	/**
	 * The body runs only while contextWrapper is null, so the wrapper and disableGetContextFix are
	 * fixed at the first attach and kept afterwards.
	 */
	private void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public void inject() {
		if (!injected) {
			// Flagged before the injector call, so when both onAttach overloads run for one
			// attach, the second one does not inject again.
			injected = true;
			((LeaderMenuFragment_GeneratedInjector) generatedComponent()).injectLeaderMenuFragment(
					UnsafeCasts.unsafeCast(this)
			);
		}
	}

	/**
	 * Each inflater is cloned around a new Hilt wrapper, so views inflated through it can reach
	 * this fragment's component.
	 */
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(layoutInflater, this)
		);
	}
}
