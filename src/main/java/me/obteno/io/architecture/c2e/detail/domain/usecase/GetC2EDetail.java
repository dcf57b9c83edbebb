/*
 * Fetches the detail record for one C2E id through the repository's refreshC2EDetail and wraps the
 * returned NoticeDetailData in a response for the use case callback. Parameters flow from the
 * request's toParams map to the repository. The result comes back only through the repository
 * callback, which maps success to onSuccess and failure to onError. It matches GetMgmtC2EDetail
 * except that it calls refreshC2EDetail instead of loadC2EDetail.
 */
package me.obteno.io.architecture.c2e.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.DaggerC2EDataSource;
import me.obteno.io.architecture.data.source.DaggerC2ERepository;
import me.obteno.io.net.data.NoticeDetailData;

public class GetC2EDetail extends UseCase<GetC2EDetail.GetC2EDetailRequest, GetC2EDetail.GetC2EDetailResponse> {

    private final DaggerC2ERepository repository;

    @Inject
    public GetC2EDetail(@NonNull DaggerC2ERepository repository) {
        // Rejects a null repository at construction with a NullPointerException.
        this.repository = Preconditions.checkNotNull(repository, "DaggerC2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(final GetC2EDetailRequest requestValues) {

        repository.refreshC2EDetail(requestValues.toParams(), new DaggerC2EDataSource.LoadC2EDetailCallback() {
            @Override
            public void onSuccess(NoticeDetailData detail) {
                // The detail object is passed through as received, without checks, so a null
                // detail would reach the caller inside the response.
                GetC2EDetailResponse response = new GetC2EDetailResponse(detail);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError() {
                getUseCaseCallback().onError("");
            }
        });
    }

    // =====  Internal Classes are below. =====

    public static final class GetC2EDetailRequest implements UseCase.RequestValues {
        public final String c2eId;

        public GetC2EDetailRequest(String c2eId) {
            this.c2eId = c2eId;
        }

        /**
         * Each call returns a fresh map with the single C2E_ID entry.
         */
        public HashMap toParams() {
            HashMap map = new HashMap();
            map.put("C2E_ID", c2eId);
            return map;
        }

    }

    public static final class GetC2EDetailResponse implements UseCase.ResponseValue {
        public final NoticeDetailData detail;

        public GetC2EDetailResponse(NoticeDetailData detail) {
            this.detail = detail;
        }

        public NoticeDetailData getDetail() {
            return detail;
        }
    }
}
