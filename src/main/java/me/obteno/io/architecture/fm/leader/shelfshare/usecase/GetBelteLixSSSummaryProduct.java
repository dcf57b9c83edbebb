/*
 * Fetches one page of shelf-share product summaries, a list of SSProductSummary, for a category
 * and date range, optionally narrowed by search text and brand. executeUseCase sends the query map
 * from buildParams to CommonRepository.getFmssSummaryProducts. It wraps the loaded list in a
 * SummaryProductResponse for onSuccess, and a failure calls onError with an empty message.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.datetime.DateTimeUtils;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;
import me.obteno.io.net.data.fm.SSProductSummary;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.common.dialog.DateSelectDialog;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

import org.joda.time.DateTime;

public class GetBelteLixSSSummaryProduct extends UseCase<GetBelteLixSSSummaryProduct.SummaryProductRequest, GetBelteLixSSSummaryProduct.SummaryProductResponse> {

    private final CommonRepository repository;

    public static final class SummaryProductRequest implements RequestValues {
        public final String categoryId;

        public final String brandId;

        public final DateTime date;

        public final DateSelectDialog.TYPE rangeType;

        public final int page;

        public final String searchName;

        public final HashMap params;

        /**
         * The parameter order differs from the field order, with params before page and brandId
         * last, so positional calls must follow this signature and not the field list.
         */
        public SummaryProductRequest(
                String categoryId,
                DateTime date,
                DateSelectDialog.TYPE rangeType,
                HashMap params,
                int page,
                String searchName,
                String brandId) {
            this.categoryId = categoryId;
            this.date = date;
            this.rangeType = rangeType;
            this.params = params;
            this.page = page;
            this.searchName = searchName;
            this.brandId = brandId;
        }

        public HashMap buildParams() {
            HashMap<String, String> query = new HashMap<>();
            query.put("CATEGORY_ID", categoryId);
            // Uses the same range encoding as the other summary requests, and rangeType must not
            // be null, or the switch throws NullPointerException.
            switch (rangeType) {
                case DAY:
                    query.put("RANGE_TYPE", "1");
                    query.put("RANGE_DATA", DateTimeUtils.ISO_DATE.print(date));
                    break;
                case WEEK:
                    query.put("RANGE_TYPE", "2");
                    query.put("RANGE_DATA", DateTimeUtils.WEEK_YEAR.print(date));
                    break;
                case MONTH:
                    query.put("RANGE_TYPE", "3");
                    query.put("RANGE_DATA", DateTimeUtils.YEAR_MONTH.print(date));
                    break;
            }
            // PAGE is always sent as the decimal string of page, so 3 becomes "3". Because params
            // is merged afterwards, a PAGE key in params replaces it.
            query.put("PAGE", String.valueOf(page));
            if (params != null) {
                query.putAll(params);
            }
            // SEARCH_NAME and BRAND_ID are added after params, so when present they override the
            // same keys from params.
            if (!TextUtils.isEmpty(searchName)) {
                query.put("SEARCH_NAME", searchName);
            }
            // A brandId of "0" is dropped just like a null or empty one. For example, brandId "0"
            // with searchName "shoe" yields SEARCH_NAME "shoe" and no BRAND_ID key.
            if (!TextUtils.isEmpty(brandId)&&!"0".equals(brandId)) {
                query.put("BRAND_ID", brandId);
            }
            return query;
        }
    }

    public static final class SummaryProductResponse implements ResponseValue {
        public final List<SSProductSummary> results;

        public SummaryProductResponse(List<SSProductSummary> results) {
            this.results = results;
        }

        public List<SSProductSummary> getResults() {
            return results;
        }
    }

    @Inject
    public GetBelteLixSSSummaryProduct(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(SummaryProductRequest requestValues) {
        repository.getFmssSummaryProducts(requestValues.buildParams(), new CommonDataSource.FMSSSummaryProductListCallback() {
            @Override
            public void onLoaded(List results) {
                // The raw callback list is stored as List<SSProductSummary> without any element
                // conversion.
                SummaryProductResponse response = new SummaryProductResponse(results);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onFailure() {
                // Every failure reports an empty message, so callers cannot tell one cause from
                // another.
                getUseCaseCallback().onError("");
            }
        });
    }
}
