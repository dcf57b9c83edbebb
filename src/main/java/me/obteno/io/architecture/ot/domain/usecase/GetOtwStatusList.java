/*
 * Loads the OTW status entries for one search date from OTRepository. StatusListParams is
 * flattened into a HashMap request, and the repository answers through a callback. A loaded list
 * is wrapped in StatusListResult and passed to the use case callback, while a repository failure
 * is turned into onError.
 */
package me.obteno.io.architecture.ot.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.ot.OTW_STATUS;
import me.obteno.io.architecture.data.source.OTDataSource;
import me.obteno.io.architecture.data.source.OTRepository;

/**
 * Fetches the list of OTW Statuses
 */
public class GetOtwStatusList extends UseCase<GetOtwStatusList.StatusListParams, GetOtwStatusList.StatusListResult> {
    
    private final OTRepository repository;
    
    @Inject
    public GetOtwStatusList(@NonNull OTRepository repository) {
        // Fails fast with NullPointerException at construction, so executeUseCase never has to
        // check the repository.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }
    
    @Override
    public void executeUseCase(final StatusListParams requestValues) {
        // Empty result is passed on as success; onDataNotAvailable is passed on as error.
        repository.loadOtwStatusList(requestValues.toMap(), new OTDataSource.LoadOtwStatusListCallback() {
            @Override
            public void onStatusListLoaded(List statuses) {
                // The callback hands over a raw List, which is stored unchecked as
                // List<OTW_STATUS>; element types are not verified here.
                StatusListResult result = new StatusListResult(statuses);
                getUseCaseCallback().onSuccess(result);
            }
            
            @Override
            public void onDataNotAvailable() {
                // Carries no details from the repository, so callers learn only that loading
                // failed.
                getUseCaseCallback().onError("");
            }
        });
    }
    
    public static final class StatusListParams implements RequestValues {
        
        public final String searchDate;
        
        public final HashMap extraParams;
        
        public StatusListParams(String searchDate, HashMap map) {
            this.searchDate = searchDate;
            this.extraParams = map;
        }
        
        /**
         * extraParams are copied after SEARCH_DATE, so they can override it: with searchDate "A"
         * and extraParams {SEARCH_DATE: "B"}, the request carries SEARCH_DATE = "B".
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put("SEARCH_DATE", searchDate);
            
            // A null extraParams leaves a single-entry map holding only SEARCH_DATE.
            if (extraParams != null) {
                map.putAll(extraParams);
            }
            
            return map;
        }
    }
    
    public static final class StatusListResult implements ResponseValue {
        
        public final List<OTW_STATUS> statuses;
        
        public StatusListResult(List<OTW_STATUS> statuses) {
            this.statuses = statuses;
        }
        
        public List<OTW_STATUS> getStatuses() {
            return statuses;
        }
    }
}
