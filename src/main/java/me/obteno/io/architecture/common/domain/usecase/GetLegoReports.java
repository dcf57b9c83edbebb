/*
 * Fetches one page of lego reports from the common repository. LegoReportsRequest turns a page
 * number and optional extra parameters into the query map. The callback packs the reports, the
 * has-more flag and the next page token into a LegoReportsResponse. When no data is available, the
 * caller gets an error with an empty message.
 */
package me.obteno.io.architecture.common.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.architecture.data.source.LGRDataSource;

/**
 * Get a page of lego reports
 */
public class GetLegoReports extends UseCase<GetLegoReports.LegoReportsRequest, GetLegoReports.LegoReportsResponse> {

    private final CommonRepository repository;

    @Inject
    public GetLegoReports(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final LegoReportsRequest requestValues) {
        repository.getLegoReports(requestValues.toParamMap(), new LGRDataSource.LoadLegoReportsCallback() {
            @Override
            public void onSuccess35(List reports, boolean hasMore, String nextPageToken) {
                LegoReportsResponse response = new LegoReportsResponse(reports, hasMore, nextPageToken);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onDataNotAvailable() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class LegoReportsRequest implements RequestValues {
        public final int page;
        /**
         * Not final, so it can be replaced after construction; it is read only when toParamMap
         * runs.
         */
        public HashMap extraParams;

        public LegoReportsRequest(int page, HashMap extraParams) {
            this.page = page;
            this.extraParams = extraParams;
        }

        /**
         * PAGE is written first as decimal text, e.g. page 3 gives "3". The extra parameters are
         * copied after it, so an extra PAGE entry overrides the page number.
         */
        public HashMap toParamMap() {
            HashMap params = new HashMap();
            params.put("PAGE", String.valueOf(page));
            if (extraParams != null) {
                params.putAll(extraParams);
            }
            return params;
        }
    }

    /**
     * Holds what the repository delivered, and the getters return the stored values directly.
     */
    public static final class LegoReportsResponse implements ResponseValue {

        public final List reports;
        public final boolean hasMore;
        public final String nextPageToken;

        public LegoReportsResponse(List reports, boolean hasMore, String nextPageToken) {
            this.reports = reports;
            this.hasMore = hasMore;
            this.nextPageToken = nextPageToken;
        }

        public List getReports() {
            return reports;
        }

        public String getNextPageToken() {
            return nextPageToken;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
