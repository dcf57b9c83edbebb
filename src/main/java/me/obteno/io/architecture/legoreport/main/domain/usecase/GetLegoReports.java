/*
 * Use case that loads one page of reports from LGRRepository, optionally narrowed by extra request
 * entries, and returns them with paging state. executeUseCase builds the request map from
 * LegoReportsParams and calls loadLegoReports. It then passes a LegoReportsResult to the UseCase
 * callback on success, or an error with an empty message when no data is available.
 */
package me.obteno.io.architecture.legoreport.main.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.LGRDataSource;
import me.obteno.io.architecture.data.source.LGRRepository;
import me.obteno.io.net.data.LegoReport;

public class GetLegoReports extends UseCase<GetLegoReports.LegoReportsParams, GetLegoReports.LegoReportsResult> {
    private final LGRRepository mRepository;

    @Inject
    public GetLegoReports(@NonNull LGRRepository genericRepository) {
        // Rejects a null repository at construction with a NullPointerException, so executeUseCase
        // never has to check it.
        mRepository = Preconditions.checkNotNull(genericRepository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(LegoReportsParams repoParams) {
        // The anonymous callback calls getUseCaseCallback only when the repository answers, not
        // when the request is made.
        mRepository.loadLegoReports(repoParams.toMap(), new LGRDataSource.LoadLegoReportsCallback() {
            @Override
            public void onSuccess35(List reportList, boolean isLast, String totalCount) {
                // isLast becomes isLastPage; totalCount is the server's TOTAL_CNT.
                LegoReportsResult usResult = new LegoReportsResult(reportList, isLast, totalCount);
                getUseCaseCallback().onSuccess(usResult);
            }

            @Override
            public void onDataNotAvailable() {
                // Unavailable data reaches the caller as an error with an empty message, never as
                // an empty list.
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class LegoReportsParams implements RequestValues {

        public final int page;

        /**
         * This field is not final, so the map can be replaced after construction; toMap reads
         * whatever it holds each time it runs.
         */
        public HashMap filters;

        public LegoReportsParams(int page, HashMap filters) {
            this.page = page;
            this.filters = filters;
        }

        /**
         * Puts PAGE in first and then copies the filters, so a filter keyed PAGE overwrites the
         * page. For example, page 3 with filters {PAGE=1} sends PAGE=1.
         */
        public HashMap toMap() {
            HashMap dataMap = new HashMap();
            // The page goes into the map as text, so page 0 is sent as "0".
            dataMap.put("PAGE", String.valueOf(page));

            // extra filter entries are merged into the request when present
            if(filters != null)
                dataMap.putAll(filters);

            return dataMap;
        }

    }

    /**
     * Reports plus paging state, with isLastPage and totalCount set from the callback's isLast and
     * the server's total count.
     */
    public static final class LegoReportsResult implements ResponseValue{
        public final List<LegoReport> reports;
        public final boolean isLastPage;
        /**
         * Kept as a String exactly as the repository supplies it, and getTotalCount does no
         * parsing.
         */
        public final String totalCount;

        public LegoReportsResult(List<LegoReport> reports, boolean isLastPage, String totalCount) {
            this.reports = reports;
            this.isLastPage = isLastPage;
            this.totalCount = totalCount;
        }

        public List<LegoReport> getReports() {
            return reports;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public boolean isLastPage() {
            return isLastPage;
        }
    }
}
