package app.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.IOApp;

/**
 * Entry point that injects the members of the application.
 */
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = IOApp.class)
public interface ApplicationEntryPoint {

    /**
     * Fills the injectable members of the given app; BaseApplication calls it once, through
     * injectMembers.
     */
    void inject(IOApp ioapp);
}
