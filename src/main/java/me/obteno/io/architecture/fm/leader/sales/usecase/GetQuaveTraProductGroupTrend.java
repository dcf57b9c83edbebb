/*
 * Requests a product-group trend over a date range from the common repository and reports the
 * loaded list to the use-case callback. ProductGroupTrendRequest derives start and end keys from
 * its DatePeriod, and executeUseCase sends that map to getProductGroupTrend. The list from
 * onLoaded is wrapped with its paging flag and cursor in a ProductGroupTrendResponse. A repository
 * failure carries no message, so a fixed error string is reported instead.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.datetime.DateTimeUtils;
import logging.Logger;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.DatePeriod;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

/**
 *
 * Fetches the Product Group trend data from the repository.
 *
 * Class GetQuaveTraProductGroupTrend
 *
 **/

public class GetQuaveTraProductGroupTrend extends UseCase<GetQuaveTraProductGroupTrend.ProductGroupTrendRequest, GetQuaveTraProductGroupTrend.ProductGroupTrendResponse> {

    private final CommonRepository repository;

    @Inject
    public GetQuaveTraProductGroupTrend(@NonNull CommonRepository repository) {
        // A null repository is rejected here with this message, so later calls never need a null
        // check.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetQuaveTraProductGroupTrend.ProductGroupTrendRequest requestValues) {

        repository.getProductGroupTrend(requestValues.toParams(),
            new CommonDataSource.TrendListCallback() {
                @Override
                public void onFailure() {
                    // The repository gives no reason for the failure, so callers always receive
                    // the fixed text onDataNotAvailable.
                    getUseCaseCallback().onError("onDataNotAvailable");
                }

                @Override
                public void onLoaded(List trends, boolean hasMore, String cursor) {
                    // If wrapping or delivering the list throws a RuntimeException, the exception
                    // is logged and no error is reported for this request.
                    try {
                        GetQuaveTraProductGroupTrend.ProductGroupTrendResponse responseValue =
                                new GetQuaveTraProductGroupTrend.ProductGroupTrendResponse(trends, hasMore, cursor);

                        getUseCaseCallback().onSuccess(responseValue);
                    } catch (RuntimeException e) {
                        Logger.error(e.getMessage());
                    }
                }

            });

    }

    public static final class ProductGroupTrendRequest implements UseCase.RequestValues {

        public final DatePeriod datePeriod;
        public final String workplaceId;
        public final String productGroupId;
        public final HashMap extraParams;

        public ProductGroupTrendRequest(DatePeriod datePeriod, String workplaceId, String productGroupId, HashMap extraParams) {
            this.datePeriod = datePeriod;
            this.workplaceId = workplaceId;
            this.productGroupId = productGroupId;
            this.extraParams = extraParams;
        }

        /**
         * datePeriod must be non-null, because its period is read before any check. DAILY prints
         * start and end with ISO_DATE under START_DATE and END_DATE. WEEKLY prints them with
         * WEEK_YEAR under START_WEEK and END_WEEK. Any other period adds no range keys at all.
         */
        public HashMap toParams(){
            HashMap params = new HashMap();

            if (DatePeriod.PERIOD.DAILY == datePeriod.getPeriod()) {
                params.put("START_DATE", DateTimeUtils.ISO_DATE.print(datePeriod.getStart()));
                params.put("END_DATE", DateTimeUtils.ISO_DATE.print(datePeriod.getEnd()));
            } else if (DatePeriod.PERIOD.WEEKLY == datePeriod.getPeriod()) {
                params.put("START_WEEK", DateTimeUtils.WEEK_YEAR.print(datePeriod.getStart()));
                params.put("END_WEEK", DateTimeUtils.WEEK_YEAR.print(datePeriod.getEnd()));
            }

            // A null or empty workplace id is omitted from the map.
            if(!TextUtils.isEmpty(workplaceId)){
                params.put("WORKPLACE_ID", workplaceId);
            }

            // This key is sent even when the id is null.
            params.put("PRODUCT_GROUP_ID", productGroupId);

            // Extra entries are merged last, so they override any key set above, including the
            // range keys.
            if (null != extraParams) {
                params.putAll(extraParams);
            }

            return params;
        }
    }

    public static final class ProductGroupTrendResponse implements UseCase.ResponseValue {

        public final List trends;
        /**
         * hasMore and cursor are copied from onLoaded without change; this class only stores them.
         */
        public final boolean hasMore;
        public final String cursor;
        public Gson gson;

        public ProductGroupTrendResponse(List trends, boolean hasMore, String cursor) {
            this.trends = trends;
            this.hasMore = hasMore;
            this.cursor = cursor;
            this.gson = new Gson();
        }

        /**
         * Returns the stored list reference itself, not a copy.
         */
        public List getTrends(){
            return trends;
        }
    }
}
