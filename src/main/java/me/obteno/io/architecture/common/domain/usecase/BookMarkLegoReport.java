/*
 * Sets the bookmark state of a report through the common repository. executeUseCase sends the map
 * from BookmarkRequestValues.toParamMap. The repository's error message and success are passed to
 * the use case callback, and success carries an empty BookmarkResponse.
 */
package me.obteno.io.architecture.common.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class BookMarkLegoReport extends UseCase<BookMarkLegoReport.BookmarkRequestValues, BookMarkLegoReport.BookmarkResponse> {

    private final CommonRepository repository;

    @Inject
    public BookMarkLegoReport(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final BookmarkRequestValues requestValues) {
        repository.setReportBookmark(requestValues.toParamMap(), new CommonDataSource.RequestCallback() {
            @Override
            public void onError(String errorMessage) {
                getUseCaseCallback().onError(errorMessage);
            }

            @Override
            public void onSuccess() {
                BookmarkResponse response = new BookmarkResponse();
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class BookmarkRequestValues implements RequestValues {
        public final String reportId;
        /**
         * Held as a string, not a boolean; its text is sent unchanged under IS_BOOKMARK.
         */
        public final String isBookmark;

        public BookmarkRequestValues(String reportId, String isBookmark) {
            this.reportId = reportId;
            this.isBookmark = isBookmark;
        }

        /**
         * Both keys are always put, so a null reportId or isBookmark goes into the map as a null
         * value rather than being left out.
         */
        public HashMap toParamMap() {
            HashMap params = new HashMap();
            params.put("REPORT_ID", reportId);
            params.put("IS_BOOKMARK", isBookmark);
            return params;
        }
    }

    public static final class BookmarkResponse implements ResponseValue {
    }
}
