/*
 * Base activity that connects Hilt to the schedule Excel screen. The constructor's listener
 * injects the fields once, when ComponentActivity makes the context available during onCreate. A
 * single ActivityComponentManager, built on first use under a lock, serves injection, the view
 * model factory and the saved state holder. onCreate takes that holder and onDestroy clears it.
 */
package me.obteno.io.feature.schedule;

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

import me.obteno.io.ui.base.BaseActivity;

public abstract class Hilt_ScheduleExcelActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so threads that read it outside the lock see a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();
    /**
     * Prevents fields from being injected twice if the context callback fires again.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ScheduleExcelActivity() {
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initSavedStateHandle() {
        // Only a Hilt Application yields a holder; otherwise it stays null and is never cleared.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // Lock-free once cached. The inner check ensures only one manager is ever created, even
        // when threads race.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public void injectActivity() {
        if (!injected) {
            // Casts the component to ScheduleExcelActivityEntryPoint and this activity to
            // ScheduleExcelActivity before injecting.
            injected = true;
            ((ScheduleExcelActivityEntryPoint) generatedComponent()).injectScheduleExcelActivity((ScheduleExcelActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory from super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the fields are already injected here.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
