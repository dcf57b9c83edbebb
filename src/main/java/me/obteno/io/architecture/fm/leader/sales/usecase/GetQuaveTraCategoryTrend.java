/*
 * Loads a trend series for one category and brand over a date range and passes it to the use-case
 * callback. CategoryTrendRequest.getParams turns the date period, workplace, category, brand and
 * extra values into a parameter map for CommonRepository.getCategoryTrendList. The anonymous
 * callback wraps the list, the more-pages flag and the cursor in a CategoryTrendResponse, or
 * reports onDataNotAvailable when the repository fails.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.datetime.DateTimeUtils;
import logging.Logger;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetQuaveTraCategoryTrend extends UseCase <GetQuaveTraCategoryTrend.CategoryTrendRequest, GetQuaveTraCategoryTrend.CategoryTrendResponse> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(CategoryTrendRequest requestValues) {

        repository.getCategoryTrendList(requestValues.getParams(), new CommonDataSource.TrendListCallback() {
            @Override
            public void onLoaded(List list, boolean hasMore, String cursor) {
                // A RuntimeException while building or delivering the response is only logged,
                // leaving the caller without any callback.
                try {
                    CategoryTrendResponse response = new CategoryTrendResponse(list, hasMore, cursor);
                    getUseCaseCallback().onSuccess(response);
                } catch (RuntimeException e) {
                    Logger.error(e.getMessage());
                }
            }

            @Override
            public void onFailure() {
                // onFailure carries no reason, so a fixed message is reported.
                getUseCaseCallback().onError("onDataNotAvailable");
            }
        });
    }

    @Inject
    public GetQuaveTraCategoryTrend(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class CategoryTrendRequest implements UseCase.RequestValues {

        public final me.obteno.io.architecture.data.DatePeriod datePeriod;
        public final String workplaceId;
        public final String categoryId;
        public final String brandId;
        public final HashMap extraParams;

        public CategoryTrendRequest(me.obteno.io.architecture.data.DatePeriod datePeriod, String workplaceId, String categoryId, String brandId, HashMap extraParams) {
            this.datePeriod = datePeriod;
            this.workplaceId = workplaceId;
            this.categoryId = categoryId;
            this.brandId = brandId;
            this.extraParams = extraParams;
        }

        public HashMap getParams() {
            HashMap params = new HashMap();
            // Requires a non-null datePeriod. DAILY formats start and end with ISO_DATE as
            // START_DATE and END_DATE, WEEKLY formats them with WEEK_YEAR as START_WEEK and
            // END_WEEK, and other periods add no range.
            if (me.obteno.io.architecture.data.DatePeriod.PERIOD.DAILY == datePeriod.getPeriod()) {
                params.put("START_DATE", DateTimeUtils.ISO_DATE.print(datePeriod.getStart()));
                params.put("END_DATE", DateTimeUtils.ISO_DATE.print(datePeriod.getEnd()));
            } else if (me.obteno.io.architecture.data.DatePeriod.PERIOD.WEEKLY == datePeriod.getPeriod()) {
                params.put("START_WEEK", DateTimeUtils.WEEK_YEAR.print(datePeriod.getStart()));
                params.put("END_WEEK", DateTimeUtils.WEEK_YEAR.print(datePeriod.getEnd()));
            }
            // Left out when null or empty rather than sent blank.
            if (!android.text.TextUtils.isEmpty(workplaceId)) {
                params.put("WORKPLACE_ID", workplaceId);
            }
            // Unlike the brand trend use case, a single BRAND_ID is sent, and it is put even when
            // null.
            params.put("CATEGORY_ID", categoryId);
            params.put("BRAND_ID", brandId);
            // Put last, so extraParams override any key above, for example a different
            // CATEGORY_ID.
            if (extraParams != null) {
                params.putAll(extraParams);
            }
            return params;
        }
    }

    public static final class CategoryTrendResponse implements UseCase.ResponseValue {

        public final List trendList;
        public final boolean hasMore;
        public final String cursor;
        public Gson gson;

        /**
         * hasMore and cursor are kept only as public fields; just the list has a getter.
         */
        public CategoryTrendResponse(List trendList, boolean hasMore, String cursor) {
            this.trendList = trendList;
            this.hasMore = hasMore;
            this.cursor = cursor;
            gson = new Gson();
        }

        public List getTrendList() {
            return trendList;
        }
    }
}
