package me.obteno.io.architecture.data.source.remote;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.ScheduleDataSource;

/**
 * Concrete implementation of a remote data source.
 */
@Singleton
public class ScheduleRemoteDataSource implements ScheduleDataSource {

    /**
     * The class has no methods of its own; the INSTANCE field is never assigned here.
     */
    private static ScheduleRemoteDataSource INSTANCE;

    public ScheduleRemoteDataSource() {

    }


}//ScheduleRemoteDataSource
