/*
 * Changes a workplace's bookmark state. The request puts the workplace id and the bookmark flag,
 * as given, into a string parameter map, and the repository applies the update. Its action
 * callback is adapted so an error reason is forwarded unchanged and success yields an empty
 * UpdateBookmarkResult.
 */
package me.obteno.io.architecture.place.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.net.IORestClient;

import data.PlaceDetailDataSource;
import data.PlaceDetailRepository;

import me.obteno.io.architecture.UseCase;

public class UpdateWorkplaceBookmark extends UseCase<UpdateWorkplaceBookmark.UpdateBookmarkRequest, UpdateWorkplaceBookmark.UpdateBookmarkResult> {

    private final PlaceDetailRepository repository;

    @Inject
    public UpdateWorkplaceBookmark(@NonNull PlaceDetailRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(UpdateBookmarkRequest httpRequest) {
        repository.updateWorkplaceBookmark(httpRequest.getParams(), new PlaceDetailDataSource.ActionCallback() {
            @Override
            public void onError(String reason) {
                getUseCaseCallback().onError(reason);
            }

            @Override
            public void onSuccess() {
                UpdateBookmarkResult result = new UpdateBookmarkResult();
                getUseCaseCallback().onSuccess(result);
            }
        });
    }

    public static final class UpdateBookmarkRequest implements UseCase.RequestValues {

        public final String workplaceId;
        /**
         * Kept as a String and sent verbatim as IS_BOOKMARK; nothing here converts or validates
         * it, so the caller chooses its encoding.
         */
        public final String bookmarked;

        public UpdateBookmarkRequest(String workplaceId, String bookmarked) {
            this.workplaceId = workplaceId;
            this.bookmarked = bookmarked;
        }

        /**
         * Both entries are always put, with no empty check, unlike the optional keys of other
         * requests in this package.
         */
        public HashMap<String, String> getParams() {
            HashMap<String, String> params = IORestClient.newStringMap();
            params.put("WORKPLACE_ID", workplaceId);
            params.put("IS_BOOKMARK", bookmarked);

            return params;
        }
    }

    /**
     * Empty marker; only the success callback firing matters.
     */
    public static final class UpdateBookmarkResult implements UseCase.ResponseValue {

        public UpdateBookmarkResult() {
        }

    }
}
