/*
 * Loads one page of product statistics for a product group and hands them to the use-case
 * callback. ProductGroupStatsRequest.getParams builds the parameter map for
 * CommonRepository.getProductGroupStatsList. The anonymous callback wraps the list, the more-pages
 * flag and the cursor in a ResponseValue, or reports onDataNotAvailable on failure. ResponseValue
 * turns its raw items into ProductData objects with a Gson round trip when asked.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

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
import me.obteno.io.shared.telnolor.ProductData;

public class GetQuaveTraProductGroupStatsList extends UseCase <GetQuaveTraProductGroupStatsList.ProductGroupStatsRequest, GetQuaveTraProductGroupStatsList.ResponseValue> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(ProductGroupStatsRequest requestValues) {

        repository.getProductGroupStatsList(requestValues.getParams(), new CommonDataSource.LoadListCallback() {
            @Override
            public void onLoaded(List list, boolean hasMore, String cursor) {
                // A RuntimeException while building or delivering the response is only logged, and
                // the caller then gets neither onSuccess nor onError.
                try {
                    ResponseValue response = new ResponseValue(list, hasMore, cursor);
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
    public GetQuaveTraProductGroupStatsList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class ProductGroupStatsRequest implements UseCase.RequestValues {

        public final String collectDate;
        public final me.obteno.io.architecture.data.DatePeriod.PERIOD period;
        public final String workplaceId;
        public final String productGroupId;
        public final String orderType;
        public final HashMap extraParams;
        public final int page;

        public ProductGroupStatsRequest(String collectDate, me.obteno.io.architecture.data.DatePeriod.PERIOD period, String workplaceId, String productGroupId, String orderType, HashMap extraParams, int page) {
            this.collectDate = collectDate;
            this.period = period;
            this.workplaceId = workplaceId;
            this.productGroupId = productGroupId;
            this.orderType = orderType;
            this.extraParams = extraParams;
            this.page = page;
        }

        public HashMap getParams() {
            HashMap params = new HashMap();
            // collectDate goes out unchanged as COLLECT_DATE for DAILY or COLLECT_WEEK for WEEKLY;
            // any other or null period sends no date.
            if (me.obteno.io.architecture.data.DatePeriod.PERIOD.DAILY == this.period) {
                params.put("COLLECT_DATE", collectDate);
            } else if (me.obteno.io.architecture.data.DatePeriod.PERIOD.WEEKLY == this.period) {
                params.put("COLLECT_WEEK", collectDate);
            }
            if (!android.text.TextUtils.isEmpty(workplaceId)) {
                params.put("WORKPLACE_ID", workplaceId);
            }
            // PRODUCT_GROUP_ID and ORDER_TYPE are always put, even when null or empty, unlike the
            // category stats request, which leaves out an empty order type.
            params.put("PRODUCT_GROUP_ID", productGroupId);
            params.put("ORDER_TYPE", orderType);
            // extraParams may replace any key above but not PAGE, which is written after them.
            if (extraParams != null) {
                params.putAll(extraParams);
            }
            // page is sent as its decimal string, for example 3 becomes "3".
            params.put("PAGE", page + "");
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        public final List items;
        public final boolean hasMore;
        public final String cursor;
        /**
         * Created in the constructor and used by getProductList.
         */
        public Gson gson;

        public ResponseValue(List items, boolean hasMore, String cursor) {
            this.items = items;
            this.hasMore = hasMore;
            this.cursor = cursor;
            gson = new Gson();
        }

        /**
         * Each call serializes items to JSON and parses it back as a List of ProductData,
         * returning a new list every time; only the fields Gson can map to ProductData are kept.
         */
        public List getProductList() {
            return gson.fromJson(gson.toJson(items), new TypeToken<List<ProductData>>() {
            }.getType());
        }

        public String getCursor() {
            return cursor;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }
}
