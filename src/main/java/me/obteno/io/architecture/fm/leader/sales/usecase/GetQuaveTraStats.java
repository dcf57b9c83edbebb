/*
 * Loads sales statistics for one collect date and brand from the common repository and passes them
 * to the use-case callback. SalesStatsRequest builds the parameter map, and executeUseCase sends
 * it to getSalesStats. The callback either delivers a stats list with brand and workplace ids,
 * which is wrapped into a SalesStatsResponse, or an error message that is forwarded as is.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

/**
 * Fetches the Sales data from the repository.
 *
 * Class GetQuaveTraStats
 *
 */
public class GetQuaveTraStats extends UseCase<GetQuaveTraStats.SalesStatsRequest, GetQuaveTraStats.SalesStatsResponse> {

    private final CommonRepository repository;

    @Inject
    public GetQuaveTraStats(@NonNull CommonRepository repository) {
        // A null repository fails here with this message, so executeUseCase never has to check for
        // it.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetQuaveTraStats.SalesStatsRequest requestValues) {

        repository.getSalesStats(requestValues.toParams(),
                new CommonDataSource.QuaveTraStatsRequestCallback() {

                    @Override
                    public void onStatsLoaded(List statsList, String brandId, String workplaceId) {
                        // No try block surrounds this step, so a RuntimeException thrown while
                        // building or delivering the response propagates back into the
                        // repository's call.
                        GetQuaveTraStats.SalesStatsResponse responseValue =
                                new GetQuaveTraStats.SalesStatsResponse(statsList, brandId, workplaceId);

                        getUseCaseCallback().onSuccess(responseValue);
                    }

                    @Override
                    public void onError(final String message) {
                        getUseCaseCallback().onError(message);
                    }
                });

    }

    public static final class SalesStatsRequest implements UseCase.RequestValues {

        public final String collectDate;
        public final String brandId;
        public final String workplaceId;

        public SalesStatsRequest(String collectDate, String brandId, String workplaceId) {
            this.collectDate = collectDate;
            this.brandId = brandId;
            this.workplaceId = workplaceId;
        }

        /**
         * COLLECT_DATE and BRAND_ID are always put, even when null, and only the workplace id is
         * optional. For example, brandId b with an empty workplaceId gives {COLLECT_DATE:
         * collectDate, BRAND_ID: b}. Unlike the other requests, this one has no way to add extra
         * parameters.
         */
        public HashMap toParams(){
            HashMap params = new HashMap();

            params.put("COLLECT_DATE", collectDate);
            params.put("BRAND_ID", brandId);

            // A null or empty workplace id is skipped instead of being sent blank.
            if(!TextUtils.isEmpty(workplaceId)){
                params.put("WORKPLACE_ID", workplaceId);
            }

            return params;
        }

    }

    /**
     * Holds exactly what onStatsLoaded reported, and each getter returns the stored reference
     * unchanged.
     */
    public static final class SalesStatsResponse implements UseCase.ResponseValue {

        public final List items;
        public final String brandId;
        public final String workplaceId;

        public SalesStatsResponse(List items, String brandId, String workplaceId) {
            this.items = items;
            this.brandId = brandId;
            this.workplaceId = workplaceId;
        }

        public String getBrandId() {
            return brandId;
        }

        public List getItems() {
            return items;
        }

        public String getWorkplaceId() {
            return workplaceId;
        }
    }
}
