package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds a remote source but declares no methods that use it.
 */
@Singleton
public class ScheduleRepository implements ScheduleDataSource {

    /**
     * Never assigned here; the instance comes from injection instead.
     */
    private static ScheduleRepository INSTANCE = null;

    private final  ScheduleDataSource remoteDataSource;

    @Inject
    public ScheduleRepository(@Remote ScheduleDataSource remoteDataSource) {
        // A null source fails at construction.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

}
