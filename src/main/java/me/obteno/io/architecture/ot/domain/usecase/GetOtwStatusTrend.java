/*
 * Loads the OTW status trend for a date range from OTRepository. StatusTrendParams becomes a
 * HashMap with a fixed range type plus start and end bounds, and the repository replies through a
 * callback. A loaded list is wrapped in StatusTrendResult for the use case callback, and an
 * unavailable result becomes onError.
 */
package me.obteno.io.architecture.ot.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.ot.OTW_STATUS_TREND;
import me.obteno.io.architecture.data.source.OTDataSource;
import me.obteno.io.architecture.data.source.OTRepository;

/**
 * Fetches the OTW status trend
 */
public class GetOtwStatusTrend
    extends UseCase<GetOtwStatusTrend.StatusTrendParams, GetOtwStatusTrend.StatusTrendResult> {
    
    private final OTRepository repository;
    
    @Inject
    public GetOtwStatusTrend(@NonNull OTRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }
    
    @Override
    public void executeUseCase(final StatusTrendParams requestValues) {
        // When trend data is missing the callback's onError fires, so callers always hear back.
        repository.loadOtwStatusTrend(requestValues.toMap(), new OTDataSource.LoadOtwStatusTrendCallback() {
            @Override
            public void onTrendLoaded(List statuses) {
                // The raw List from the callback is stored unchecked as List<OTW_STATUS_TREND>.
                StatusTrendResult result = new StatusTrendResult(statuses);
                getUseCaseCallback().onSuccess(result);
            }
            
            @Override
            public void onDataNotAvailable() {
                // The message is left blank, so nothing from the repository reaches the caller.
                getUseCaseCallback().onError("");
            }
        });
    }
    
    public static final class StatusTrendParams implements RequestValues {
        
        public final String startDate;
        public final String endDate;
        
        public final HashMap extraParams;
        
        public StatusTrendParams(String startDate, String endDate, HashMap params) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.extraParams = params;
        }
        
        /**
         * Uses START_RANGE and END_RANGE, not the START_DATE and END_DATE keys of the summary
         * request, so the two param classes are not interchangeable.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            // DATE_RANGE_TYPE is always written as "DATE" first, but a matching key in extraParams
            // replaces it, as it can for either bound.
            map.put("DATE_RANGE_TYPE", "DATE");
            map.put("START_RANGE", startDate);
            map.put("END_RANGE", endDate);
            
            // Null extraParams yields exactly the three fixed entries; null dates are still
            // stored, as HashMap allows null values.
            if (extraParams != null) {
                map.putAll(extraParams);
            }
            
            return map;
        }
    }
    
    public static final class StatusTrendResult implements ResponseValue {
        
        public final List<OTW_STATUS_TREND> statuses;
        
        public StatusTrendResult(List<OTW_STATUS_TREND> statuses) {
            this.statuses = statuses;
        }
        
        public List<OTW_STATUS_TREND> getStatuses() {
            return statuses;
        }
    }
}
