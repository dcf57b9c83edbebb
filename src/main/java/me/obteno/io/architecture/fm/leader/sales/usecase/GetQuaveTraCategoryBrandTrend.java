/*
 * Loads trend data for several brands of one category over a date range and passes three lists to
 * the use-case callback. CategoryBrandTrendRequest.getParams turns the date period, workplace,
 * brand IDs, category and extra values into one parameter map for getCategoryBrandTrendList. The
 * anonymous callback wraps the three lists in a CategoryBrandTrendResponse, or reports the fixed
 * message onDataNotAvailable on failure.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.datetime.DateTimeUtils;
import logging.Logger;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetQuaveTraCategoryBrandTrend extends UseCase <GetQuaveTraCategoryBrandTrend.CategoryBrandTrendRequest, GetQuaveTraCategoryBrandTrend.CategoryBrandTrendResponse> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(CategoryBrandTrendRequest requestValues) {

        repository.getCategoryBrandTrendList(requestValues.getParams(), new CommonDataSource.LoadCategoryBrandTrendListCallback() {
            @Override
            public void onLoaded(List brandList, List trendList, List summaryList) {
                // A RuntimeException while building the response or inside onSuccess is only
                // logged, so in that case the caller gets neither onSuccess nor onError.
                try {
                    CategoryBrandTrendResponse response = new CategoryBrandTrendResponse(brandList, trendList, summaryList);
                    getUseCaseCallback().onSuccess(response);
                } catch (RuntimeException e) {
                    Logger.error(e.getMessage());
                }
            }

            @Override
            public void onFailure() {
                // The repository failure carries no reason, so a fixed message is sent instead.
                getUseCaseCallback().onError("onDataNotAvailable");
            }
        });
    }

    @Inject
    public GetQuaveTraCategoryBrandTrend(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class CategoryBrandTrendRequest implements UseCase.RequestValues {

        public final me.obteno.io.architecture.data.DatePeriod datePeriod;
        public final String workplaceId;
        public final String categoryId;
        public final List brandIds;
        public final HashMap extraParams;

        public CategoryBrandTrendRequest(me.obteno.io.architecture.data.DatePeriod datePeriod, String workplaceId, String categoryId, List brandIds, HashMap extraParams) {
            this.datePeriod = datePeriod;
            this.workplaceId = workplaceId;
            this.categoryId = categoryId;
            this.brandIds = brandIds;
            this.extraParams = extraParams;
        }

        public HashMap getParams() {
            HashMap params = new HashMap();
            // datePeriod must not be null, because getPeriod is called unconditionally. DAILY
            // sends START_DATE and END_DATE formatted with ISO_DATE, WEEKLY sends START_WEEK and
            // END_WEEK formatted with WEEK_YEAR, and any other period adds no date keys.
            if (me.obteno.io.architecture.data.DatePeriod.PERIOD.DAILY == datePeriod.getPeriod()) {
                params.put("START_DATE", DateTimeUtils.ISO_DATE.print(datePeriod.getStart()));
                params.put("END_DATE", DateTimeUtils.ISO_DATE.print(datePeriod.getEnd()));
            } else if (me.obteno.io.architecture.data.DatePeriod.PERIOD.WEEKLY == datePeriod.getPeriod()) {
                params.put("START_WEEK", DateTimeUtils.WEEK_YEAR.print(datePeriod.getStart()));
                params.put("END_WEEK", DateTimeUtils.WEEK_YEAR.print(datePeriod.getEnd()));
            }
            // A null or empty workplace ID leaves the key out instead of sending an empty value.
            if (!android.text.TextUtils.isEmpty(workplaceId)) {
                params.put("WORKPLACE_ID", workplaceId);
            }
            // Joins the IDs with commas and no spaces, for example ["b1", "b2", "b3"] becomes
            // "b1,b2,b3"; a null or empty list leaves BRAND_LIST out. Each element is cast to
            // String, so a non-String element throws ClassCastException.
            if (brandIds != null && brandIds.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (Object brandId : brandIds) {
                    // A comma is added only once the builder already holds text, which keeps a
                    // separator off the front.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append((String) brandId);
                }
                params.put("BRAND_LIST", stringBuilder.toString());
            }
            params.put("CATEGORY_ID", categoryId);
            // extraParams go in last, so any of their keys, such as CATEGORY_ID, replace the
            // values set above.
            if (extraParams != null) {
                params.putAll(extraParams);
            }
            return params;
        }
    }

    public static final class CategoryBrandTrendResponse implements UseCase.ResponseValue {

        public final List brandList;
        public final List trendList;
        public final List summaryList;

        public CategoryBrandTrendResponse(List brandList, List trendList, List summaryList) {
            this.brandList = brandList;
            this.trendList = trendList;
            this.summaryList = summaryList;
        }

        public List getSummaryList() {
            return summaryList;
        }

        public List getBrandList() {
            return brandList;
        }

        public List getTrendList() {
            return trendList;
        }
    }
}
