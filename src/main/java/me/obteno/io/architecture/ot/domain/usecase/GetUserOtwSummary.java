/*
 * Loads an OTW summary between two dates from OTRepository. SummaryParams is flattened into a
 * START_DATE and END_DATE map, and the repository answers through LoadUserOTWSummaryCallback. The
 * summary is wrapped in SummaryResult for the use case callback, and an unavailable result becomes
 * onError.
 */
package me.obteno.io.architecture.ot.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.ot.OTW_SUMMARY;
import me.obteno.io.architecture.data.source.OTDataSource;
import me.obteno.io.architecture.data.source.OTRepository;

/**
 * Fetches the OTW Summary
 */
public class GetUserOtwSummary
    extends UseCase<GetUserOtwSummary.SummaryParams, GetUserOtwSummary.SummaryResult> {
    
    private final OTRepository repository;
    
    @Inject
    public GetUserOtwSummary(@NonNull OTRepository repository) {
        // The repository is checked once here, so every later executeUseCase call can use it
        // without a null check.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }
    
    @Override
    public void executeUseCase(final SummaryParams requestValues) {
        repository.loadUserOtwSummary(requestValues.toMap(), new OTDataSource.LoadUserOTWSummaryCallback() {
            @Override
            public void onSummaryLoaded(OTW_SUMMARY summary) {
                // The OTW_SUMMARY is passed through unchanged; a null summary still counts as
                // success.
                SummaryResult result = new SummaryResult(summary);
                getUseCaseCallback().onSuccess(result);
            }
            
            @Override
            public void onDataNotAvailable() {
                // The blank message gives callers no detail, only the failure path.
                getUseCaseCallback().onError("");
            }
        });
    }
    
    public static final class SummaryParams implements RequestValues {
        
        public final String startDate;
        
        public final String endDate;
        
        public SummaryParams(String startDate, String endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }
        
        /**
         * Takes no extra params, so the map always holds exactly these two keys, even when a date
         * is null.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put("START_DATE", startDate);
            map.put("END_DATE", endDate);
            
            return map;
        }
    }
    
    public static final class SummaryResult implements ResponseValue {
        
        public final OTW_SUMMARY summary;
        
        public SummaryResult(OTW_SUMMARY summary) {
            this.summary = summary;
        }
        
        public OTW_SUMMARY getSummary() {
            return summary;
        }
    }
}
