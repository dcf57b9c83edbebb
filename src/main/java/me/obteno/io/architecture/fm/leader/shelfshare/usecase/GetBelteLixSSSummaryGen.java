/*
 * Fetches a general shelf-share summary, a list of BrandSummary, for one category and one date
 * range. A caller fills a SummaryGenRequest; executeUseCase turns it into a string query map
 * through buildParams and passes that map to CommonRepository.getFmssSummaryGeneralization. The
 * loaded list is wrapped in a SummaryGenResponse and handed to the use case callback's onSuccess,
 * while a failure goes to onError.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.usecase;

import androidx.annotation.NonNull;

import app.datetime.DateTimeUtils;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;
import me.obteno.io.net.data.fm.BrandSummary;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.common.dialog.DateSelectDialog;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

import org.joda.time.DateTime;

public class GetBelteLixSSSummaryGen extends UseCase<GetBelteLixSSSummaryGen.SummaryGenRequest, GetBelteLixSSSummaryGen.SummaryGenResponse> {

    private final CommonRepository repository;

    public static final class SummaryGenRequest implements RequestValues {
        public final String categoryId;

        public final DateTime date;

        public final DateSelectDialog.TYPE rangeType;

        public final HashMap params;

        public SummaryGenRequest(
                String categoryId,
                DateTime date,
                DateSelectDialog.TYPE rangeType,
                HashMap params) {
            this.categoryId = categoryId;
            this.date = date;
            this.rangeType = rangeType;
            this.params = params;
        }

        /**
         * Builds the query with CATEGORY_ID first, then RANGE_TYPE "1", "2" or "3" for DAY, WEEK
         * or MONTH, with RANGE_DATA printed by the matching DateTimeUtils formatter. rangeType
         * must not be null, because a switch on a null enum throws NullPointerException.
         */
        public HashMap buildParams() {
            HashMap<String, String> query = new HashMap<>();
            query.put("CATEGORY_ID", categoryId);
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
            // Caller params are merged last, so any key they share with the computed ones, such as
            // RANGE_TYPE, replaces the computed value.
            if (params != null) {
                query.putAll(params);
            }
            return query;
        }
    }

    public static final class SummaryGenResponse implements ResponseValue {
        public final List<BrandSummary> results;

        public SummaryGenResponse(List<BrandSummary> results) {
            this.results = results;
        }

        public List<BrandSummary> getResults() {
            return results;
        }
    }

    @Inject
    public GetBelteLixSSSummaryGen(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(SummaryGenRequest requestValues) {
        repository.getFmssSummaryGeneralization(requestValues.buildParams(), new CommonDataSource.FMSSSummaryGeneralizationCallback() {
            @Override
            public void onLoaded(List results) {
                // The raw list from the callback is stored as List<BrandSummary> without any
                // element conversion, so its element types are whatever the repository delivered.
                SummaryGenResponse response = new SummaryGenResponse(results);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onFailure() {
                // The failure callback carries no detail, so this use case always reports an empty
                // error message.
                getUseCaseCallback().onError("");
            }
        });
    }
}
