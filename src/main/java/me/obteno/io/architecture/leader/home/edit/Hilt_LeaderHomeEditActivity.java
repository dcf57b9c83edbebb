/*
 * Injects LeaderHomeEditActivity through Hilt and manages its SavedStateHandleHolder. The
 * constructor registers a listener that calls inject, which lazily builds an
 * ActivityComponentManager and passes the activity once to
 * LeaderHomeEditActivity_GeneratedInjector. After super.onCreate the holder is fetched from that
 * same manager, and onDestroy clears it.
 */
package me.obteno.io.architecture.leader.home.edit;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_LeaderHomeEditActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {

	public volatile ActivityComponentManager activityComponentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public Hilt_LeaderHomeEditActivity() {
		super();
		addContextListener();
	}

	/**
	 * Injection is tied to the moment the activity's context becomes available, so onCreate never
	 * has to call inject explicitly.
	 */
	private void addContextListener() {
		addOnContextAvailableListener(
				new OnContextAvailableListener() {
					@Override
					public void onContextAvailable(Context context) {
						inject();
					}
				}
		);
	}

	@Override
	public final ActivityComponentManager componentManager() {
		// Double-checked locking on componentLock. The volatile read skips the lock once the
		// manager is set, and the inner check stops two threads from each creating one.
		if (activityComponentManager == null) {
			synchronized (componentLock) {
				if (activityComponentManager == null) {
					activityComponentManager = createComponentManager();
				}
			}
		}
		return activityComponentManager;
	}

	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	public void inject() {
		if (!injected) {
			injected = true;
			((LeaderHomeEditActivity_GeneratedInjector) generatedComponent()).injectLeaderHomeEditActivity(
					UnsafeCasts.unsafeCast(this)
			);
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSavedStateHandle();
	}

	private void initSavedStateHandle() {
		// Skipped when the Application does not implement GeneratedComponentManager. In that case
		// savedStateHandleHolder stays null.
		if (getApplication() instanceof GeneratedComponentManager) {
			// Hand the creation extras to a holder that has none yet.
			savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	public SavedStateHandleHolder savedStateHandleHolder;

	@Override
	public void onDestroy(){
		super.onDestroy();

		// Null whenever initSavedStateHandle skipped the holder or never ran. Otherwise clear()
		// runs on each destroy.
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}

}
