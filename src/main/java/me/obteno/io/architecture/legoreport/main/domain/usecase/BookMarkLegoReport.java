/*
 * Use case that sends a bookmark change for one report to LGRRepository and relays the outcome
 * through the UseCase callback. executeUseCase turns BookmarkParams into a key-value map and
 * passes it to submitLegoRequest. On success it answers with an empty BookmarkResult, and on
 * failure it forwards the repository's message unchanged.
 */
package me.obteno.io.architecture.legoreport.main.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.LGRRepository;

public class BookMarkLegoReport extends UseCase<BookMarkLegoReport.BookmarkParams, BookMarkLegoReport.BookmarkResult> {
    private final LGRRepository mRepository;

    @Inject
    public BookMarkLegoReport(@NonNull LGRRepository genericRepository) {
        // Throws a NullPointerException with this message when no repository is given, so
        // executeUseCase can use mRepository without checking it.
        mRepository = Preconditions.checkNotNull(genericRepository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(BookmarkParams bookmarkParams) {
        mRepository.submitLegoRequest(bookmarkParams.toMap(), new CommonDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
                // The result carries no data; the call to onSuccess alone tells the caller that
                // the request went through.
                BookmarkResult bookmarkResult = new BookmarkResult();
                getUseCaseCallback().onSuccess(bookmarkResult);
            }

            @Override
            public void onError(String message) {
                // The repository's error message reaches the caller as is, including null or empty
                // text.
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class BookmarkParams implements RequestValues {

        public final String reportId;
        /**
         * Kept as a String rather than a boolean and sent under IS_BOOKMARK exactly as the caller
         * passes it.
         */
        public final String isBookmark;

        public BookmarkParams(String reportId, String isBookmark) {
            this.reportId = reportId;
            this.isBookmark = isBookmark;
        }

        /**
         * Builds a new raw map on every call with the keys REPORT_ID and IS_BOOKMARK; a null field
         * becomes a null value in the map.
         */
        public HashMap toMap() {
            HashMap dataMap = new HashMap();
            dataMap.put("REPORT_ID", reportId);
            dataMap.put("IS_BOOKMARK", isBookmark);

            return dataMap;
        }

    }

    public static final class BookmarkResult implements ResponseValue {
    }
}
