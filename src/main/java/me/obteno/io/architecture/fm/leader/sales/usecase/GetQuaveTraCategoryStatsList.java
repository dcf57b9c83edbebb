/*
 * Loads one page of product statistics for a category and brand, and lets the caller read them
 * either as products or as product groups. CategoryStatsRequest.getParams builds the parameter map
 * for CommonRepository.getListSummary. The anonymous callback wraps the returned list, the
 * more-pages flag, the total and the cursor in a ResponseValue, or reports onDataNotAvailable on
 * failure. ResponseValue converts its raw items with Gson only when asked, so the caller picks the
 * element type by calling getProductList or getProductGroupList.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.fm.ProductGroupData;
import me.obteno.io.shared.telnolor.ProductData;

public class GetQuaveTraCategoryStatsList extends UseCase <GetQuaveTraCategoryStatsList.CategoryStatsRequest, GetQuaveTraCategoryStatsList.ResponseValue> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(CategoryStatsRequest requestValues) {

        repository.getListSummary(requestValues.getParams(), new CommonDataSource.LoadListSummaryCallback() {
            @Override
            public void onLoaded(List list, boolean hasMore, int total, String cursor) {
                // A RuntimeException from building the response or from onSuccess is only logged,
                // and the caller then receives no callback at all.
                try {
                    ResponseValue response = new ResponseValue(list, hasMore, total, cursor);
                    getUseCaseCallback().onSuccess(response);
                } catch (RuntimeException e) {
                    Logger.error(e.getMessage());
                }
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("onDataNotAvailable");
            }
        });
    }

    @Inject
    public GetQuaveTraCategoryStatsList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class CategoryStatsRequest implements UseCase.RequestValues {

        public final String categoryId;
        public final String brandId;
        public final String workplaceId;
        public final String collectDate;
        public final me.obteno.io.architecture.data.DatePeriod.PERIOD period;
        public final String productType;
        public final String orderType;
        public final HashMap extraParams;
        public final int page;

        public CategoryStatsRequest(String collectDate, me.obteno.io.architecture.data.DatePeriod.PERIOD period, String workplaceId, String categoryId, String brandId, String productType, String orderType, HashMap extraParams, int page) {
            this.collectDate = collectDate;
            this.period = period;
            this.workplaceId = workplaceId;
            this.categoryId = categoryId;
            this.brandId = brandId;
            this.productType = productType;
            this.orderType = orderType;
            this.extraParams = extraParams;
            this.page = page;
        }

        /**
         * DAILY sends collectDate as COLLECT_DATE and WEEKLY sends the same string as
         * COLLECT_WEEK; any other or null period sends no date key. collectDate is passed through
         * without formatting.
         */
        public HashMap getParams() {
            HashMap params = new HashMap();
            if (me.obteno.io.architecture.data.DatePeriod.PERIOD.DAILY == this.period) {
                params.put("COLLECT_DATE", collectDate);
            } else if (me.obteno.io.architecture.data.DatePeriod.PERIOD.WEEKLY == this.period) {
                params.put("COLLECT_WEEK", collectDate);
            }
            if (!android.text.TextUtils.isEmpty(workplaceId)) {
                params.put("WORKPLACE_ID", workplaceId);
            }
            // These three keys are always put, even with null values, unlike WORKPLACE_ID and
            // ORDER_TYPE, which are left out when empty.
            params.put("CATEGORY_ID", categoryId);
            params.put("BRAND_ID", brandId);
            params.put("PRODUCT_TYPE", productType);
            if (!TextUtils.isEmpty(orderType)) {
                params.put("ORDER_TYPE", orderType);
            }
            // extraParams can replace any key set above except PAGE, which is written afterwards.
            if (extraParams != null) {
                params.putAll(extraParams);
            }
            // The page number is sent as a string, for example page 2 becomes "2", and it
            // overrides any PAGE entry in extraParams.
            params.put("PAGE", page + "");
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        public final List items;
        public final boolean hasMore;
        public final String cursor;
        public final int total;
        /**
         * One Gson instance per response, shared by both conversion getters.
         */
        public Gson gson;

        public ResponseValue(List items, boolean hasMore, int total, String cursor) {
            this.items = items;
            this.hasMore = hasMore;
            this.total = total;
            this.cursor = cursor;
            gson = new Gson();
        }

        /**
         * Each call serializes items to JSON and parses the result as a List of ProductData. It
         * returns a new list every time, and only the fields Gson can map onto ProductData are
         * kept.
         */
        public List getProductList() {
            return gson.fromJson(gson.toJson(items), new TypeToken<List<ProductData>>() {
            }.getType());
        }

        /**
         * Same round trip as getProductList but into ProductGroupData, so the same items can be
         * read either way.
         */
        public List getProductGroupList() {
            return gson.fromJson(gson.toJson(items), new TypeToken<List<ProductGroupData>>() {
            }.getType());
        }

        public int getTotal() {
            return total;
        }

        public String getCursor() {
            return cursor;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }
}
