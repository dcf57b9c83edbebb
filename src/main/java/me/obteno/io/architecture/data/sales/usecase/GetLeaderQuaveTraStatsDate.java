/*
 * Requests sales statistics for one collection date or week from the common repository.
 * RequestValues turns the period, date, optional ids and extra filters into a parameter map.
 * executeUseCase passes that map to getSalesStatsByDate and turns the six values of a successful
 * reply into a ResponseValue. Errors carry the repository's message to the use-case callback
 * unchanged.
 */
package me.obteno.io.architecture.data.sales.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.DatePeriod;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetLeaderQuaveTraStatsDate extends UseCase<GetLeaderQuaveTraStatsDate.RequestValues, GetLeaderQuaveTraStatsDate.ResponseValue> {
    private final CommonRepository repository;

    public GetLeaderQuaveTraStatsDate(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.getSalesStatsByDate(requestValues.toParams(), new CommonDataSource.QuaveTraStatsDateRequestCallback() {
            @Override
            public void onSuccess(int totalSalesCnt, int collectWorkplaceCnt, int salesZeroWorkplaceCnt, float salesAvg, int maxSalesCnt, int minSalesCnt) {
                // The six figures are copied in the same order into the response, with no checks
                // or conversion.
                ResponseValue responseValue = new ResponseValue(totalSalesCnt, collectWorkplaceCnt, salesZeroWorkplaceCnt, salesAvg, maxSalesCnt, minSalesCnt);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String message) {
                // The message is forwarded as received, so the caller sees the repository's own
                // text.
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final String collectDate;
        private final DatePeriod.PERIOD period;
        private final String categoryId;
        private final String workspaceId;
        private final String brandId;
        private final String productId;
        private final String productGroupId;
        /**
         * Extra key-value pairs that are merged into the request map after every other key.
         */
        private final HashMap<String, String> filterParams;

        public RequestValues(String collectDate, DatePeriod.PERIOD period, String categoryId, String workspaceId, String brandId, String productId, String productGroupId, HashMap filterParams) {
            this.collectDate = collectDate;
            this.period = period;
            this.categoryId = categoryId;
            this.workspaceId = workspaceId;
            this.brandId = brandId;
            this.productId = productId;
            this.productGroupId = productGroupId;
            this.filterParams = filterParams;
        }

        /**
         * The period chooses the key for collectDate: DAILY uses COLLECT_DATE, WEEKLY uses
         * COLLECT_WEEK, and any other period, or null, sends no date at all. Each id is added only
         * when it is neither null nor empty. For WEEKLY with brandId "B1", productId "" and the
         * rest null, the map holds just COLLECT_WEEK and BRAND_ID.
         */
        public HashMap toParams() {
            HashMap requestMap = new HashMap();
            if (DatePeriod.PERIOD.DAILY == period) {
                requestMap.put("COLLECT_DATE", collectDate);
            } else if (DatePeriod.PERIOD.WEEKLY == period) {
                requestMap.put("COLLECT_WEEK", collectDate);
            }

            if (!TextUtils.isEmpty(workspaceId))
                requestMap.put("WORKPLACE_ID", workspaceId);
            if (!TextUtils.isEmpty(categoryId))
                requestMap.put("CATEGORY_ID", categoryId);
            if (!TextUtils.isEmpty(brandId))
                requestMap.put("BRAND_ID", brandId);
            if (!TextUtils.isEmpty(productId))
                requestMap.put("PRODUCT_ID", productId);
            if (!TextUtils.isEmpty(productGroupId))
                requestMap.put("PRODUCT_GROUP_ID", productGroupId);
            // Added last, so a filter with the same key as one set above, such as BRAND_ID,
            // replaces that value; a null map adds nothing.
            if (filterParams != null)
                requestMap.putAll(filterParams);

            return requestMap;
        }
    }

    /**
     * Holds the six figures exactly as the repository reported them; salesAvg is the only float
     * among them, and each value is read through its getter.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
        private final int totalSalesCnt;
        private final int collectWorkplaceCnt;
        private final int salesZeroWorkplaceCnt;
        private final float salesAvg;
        private final int maxSalesCnt;
        private final int minSalesCnt;

        public ResponseValue(int totalSalesCnt, int collectWorkplaceCnt, int salesZeroWorkplaceCnt, float salesAvg, int maxSalesCnt, int minSalesCnt) {
            this.totalSalesCnt = totalSalesCnt;
            this.collectWorkplaceCnt = collectWorkplaceCnt;
            this.salesZeroWorkplaceCnt = salesZeroWorkplaceCnt;
            this.salesAvg = salesAvg;
            this.maxSalesCnt = maxSalesCnt;
            this.minSalesCnt = minSalesCnt;
        }

        public int getCollectWorkplaceCnt() {
            return collectWorkplaceCnt;
        }

        public int getMaxSalesCnt() {
            return maxSalesCnt;
        }

        public int getMinSalesCnt() {
            return minSalesCnt;
        }

        public float getSalesAvg() {
            return salesAvg;
        }

        public int getSalesZeroWorkplaceCnt() {
            return salesZeroWorkplaceCnt;
        }

        public int getTotalSalesCnt() {
            return totalSalesCnt;
        }
    }
}
