/*
 * Application base that builds the app-wide Hilt component and injects the application's own
 * members once, during onCreate, between two Sentry start-up timing calls. The component manager
 * asks the supplier for the component, which is built from a DaggerAppComponent builder given this
 * application as context; injectMembers then casts that component to ApplicationEntryPoint and
 * injects this instance, cast to IOApp.
 */
package app.di;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.sentry.android.core.performance.AppStartMetrics;

import me.obteno.io.IOApp;

public abstract class BaseApplication extends MultiDexApplication
        implements GeneratedComponentManagerHolder {

    // Generated component holder properties.
    public final ApplicationComponentManager componentManagerInstance =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                            .build();
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManagerInstance;
    }

    public boolean injected = false;

    public void injectMembers() {
        // The injected flag is set before the inject call, so repeated calls do nothing and a
        // failed inject is not retried.
        if (!injected) {
            injected = true;
            ((ApplicationEntryPoint) generatedComponent()).inject(UnsafeCasts.<IOApp>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // start the sentry metric
        AppStartMetrics.onApplicationCreate(this);

        // Hilt inject
        injectMembers();
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // onCreate runs; the Sentry calls bracket both steps.
        super.onCreate();

        // end the sentry metric
        AppStartMetrics.onApplicationPostCreate(this);
    }
}
