/*
 * Sends rejection of a pending workplace request, with status "2", through the same
 * PlaceRepository.addPlace call used for approval. The map carries the memo and reason code. The
 * outcome is forwarded to the UseCase callback, with an empty response on success.
 */
package me.obteno.io.architecture.approval.place.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.PlaceDataSource;
import me.obteno.io.architecture.data.source.PlaceRepository;

public class RejectWorkplace extends UseCase<RejectWorkplace.RejectRequest, RejectWorkplace.RejectResponse> {

    private final PlaceRepository repository;

    @SuppressWarnings("unchecked")
    @Override
    public void executeUseCase(final RejectRequest requestValues) {
        repository.addPlace(requestValues.buildParams(), new PlaceDataSource.RequestCallback() {
            @Override
            public void onError(String error) {
                // The error string from the repository is passed through unchanged.
                getUseCaseCallback().onError(error);
            }

            @Override
            public void onSuccess() {
                RejectResponse response = new RejectResponse();
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    @Inject
    public RejectWorkplace(@NonNull PlaceRepository repository) {
        // A null repository fails immediately with a NullPointerException carrying this message.
        this.repository = Preconditions.checkNotNull(repository, "PlaceRepository cannot be null");
    }

    public static final class RejectRequest implements RequestValues {
        public final String requestId;
        public final String reasonCode;
        public final String memo;

        /**
         * Argument order is memo before reasonCode, which differs from the field order, so callers
         * must pass the memo second.
         */
        public RejectRequest(String requestId, String memo, String reasonCode) {
            this.requestId = requestId;
            this.memo = memo;
            this.reasonCode = reasonCode;
        }

        /**
         * All four keys are always present; a null memo or reason code is stored as a null map
         * value.
         */
        public HashMap buildParams() {
            HashMap<String,Object> params = new HashMap<>();
            params.put("REQUEST_ID",requestId);
            params.put("APPROVAL_STATUS","2");  // 1:Accept, 2:Reject
            params.put("APPROVAL_MEMO",memo);
            params.put("REJECT_REASON_CODE",reasonCode);
            return params;
        }
    }

    public static final class RejectResponse implements ResponseValue {
    }
}
