/*
 * Base class that connects BoardPostActivityActivity to Hilt. The constructor registers a listener
 * that injects the activity through BoardPostActivityEntryPoint once a context is available.
 * onCreate then sets up the SavedStateHandleHolder from the lazily created component manager, and
 * onDestroy clears it. Injection and the holder both draw on the same cached manager.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.base.IODaggerBaseActivity;

public abstract class Hilt_BoardPostActivityActivity extends IODaggerBaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject, so the activity is injected only once even if the listener fires again.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_BoardPostActivityActivity() {
        // Registering in the constructor puts the listener in place before any lifecycle callback
        // can make a context available.
        registerContextListener();
    }

    private void initSavedStateHandle() {
        // When the application is not a GeneratedComponentManager, savedStateHandleHolder stays
        // null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only an invalid holder receives the default view model creation extras; a valid one
            // is kept as is.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                Hilt_BoardPostActivityActivity.this.inject();
            }
        });
    }

    /**
     * The unlocked check avoids locking once a manager exists; the locked check keeps a waiting
     * thread from creating a second manager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    final public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this activity and the superclass factory to DefaultViewModelFactories, which
        // decides the view model factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is set up once the base activity has been
        // created.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // The holder can be null if initSavedStateHandle skipped it or never ran.
        if (holder != null) {
            holder.clear();
        }
    }

    /**
     * Called only from componentManager, at most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated call returns at once.
            this.injected = true;
            ((BoardPostActivityEntryPoint) generatedComponent()).inject((BoardPostActivityActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
