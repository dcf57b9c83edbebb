/*
 * Fetches a single count for a category and brand on one collect date and passes it to the
 * use-case callback as a CategorySummaryResponse. CategorySummaryRequest.getParams builds the
 * parameter map for CommonRepository.getCategorySummary. The anonymous callback parses the
 * repository result into an int.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import logging.Logger;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetQuaveTraCategorySummary extends UseCase <GetQuaveTraCategorySummary.CategorySummaryRequest, GetQuaveTraCategorySummary.CategorySummaryResponse> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(CategorySummaryRequest requestValues) {

        repository.getCategorySummary(requestValues.getParams(), new CommonDataSource.RequestDataCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    // The result is read through toString, so "42" or an Integer 42 both give 42.
                    // Text such as "4.5" or "" throws NumberFormatException, which is only logged,
                    // and then no callback reaches the caller.
                    CategorySummaryResponse response = new CategorySummaryResponse(Integer.parseInt(object.toString()));
                    getUseCaseCallback().onSuccess(response);
                } catch (NumberFormatException e) {
                    Logger.error(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                // Repository errors pass through with their own message.
                getUseCaseCallback().onError(error);
            }
        });
    }

    @Inject
    public GetQuaveTraCategorySummary(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class CategorySummaryRequest implements UseCase.RequestValues {

        public final String categoryId;
        public final String brandId;
        public final String workplaceId;
        public final String collectDate;
        public final me.obteno.io.architecture.data.DatePeriod.PERIOD period;
        public final HashMap extraParams;

        public CategorySummaryRequest(String collectDate, me.obteno.io.architecture.data.DatePeriod.PERIOD period, String workplaceId, String categoryId, String brandId, HashMap extraParams) {
            this.collectDate = collectDate;
            this.period = period;
            this.workplaceId = workplaceId;
            this.categoryId = categoryId;
            this.brandId = brandId;
            this.extraParams = extraParams;
        }

        public HashMap getParams() {
            HashMap params = new HashMap();
            // COLLECT_DATE for DAILY or COLLECT_WEEK for WEEKLY carries collectDate as given; any
            // other or null period sends neither.
            if (me.obteno.io.architecture.data.DatePeriod.PERIOD.DAILY == this.period) {
                params.put("COLLECT_DATE", collectDate);
            } else if (me.obteno.io.architecture.data.DatePeriod.PERIOD.WEEKLY == this.period) {
                params.put("COLLECT_WEEK", collectDate);
            }
            // The workplace is left out when it is null or empty.
            if (!android.text.TextUtils.isEmpty(workplaceId)) {
                params.put("WORKPLACE_ID", workplaceId);
            }
            // CATEGORY_ID and BRAND_ID are always put, with null values when the fields are null.
            params.put("CATEGORY_ID", categoryId);
            params.put("BRAND_ID", brandId);
            // Applied last, so matching keys from extraParams replace the values above.
            if (extraParams != null) {
                params.putAll(extraParams);
            }
            return params;
        }
    }

    public static final class CategorySummaryResponse implements UseCase.ResponseValue {

        public final int total;

        public CategorySummaryResponse(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }
    }
}
