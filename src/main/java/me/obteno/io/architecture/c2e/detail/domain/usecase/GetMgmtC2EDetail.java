/*
 * Loads the detail record for one C2E id through the repository's loadC2EDetail and hands it to
 * the use case callback wrapped in a response. The request turns its id into a one-entry parameter
 * map, and the repository reports back through LoadC2EDetailCallback. Each branch of that callback
 * is forwarded to the matching use case callback method. Apart from the repository method it
 * calls, it works the same way as GetC2EDetail.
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

public class GetMgmtC2EDetail extends UseCase<GetMgmtC2EDetail.GetMgmtC2EDetailRequest, GetMgmtC2EDetail.GetMgmtC2EDetailResponse> {
    private final DaggerC2ERepository repository;

    @Inject
    public GetMgmtC2EDetail(@NonNull DaggerC2ERepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(final GetMgmtC2EDetailRequest requestValues) {

        // The result is reported from inside this callback rather than returned, so executeUseCase
        // itself produces nothing.
        repository.loadC2EDetail(requestValues.toParams(), new DaggerC2EDataSource.LoadC2EDetailCallback() {
            @Override
            public void onSuccess(NoticeDetailData detail) {
                GetMgmtC2EDetailResponse response = new GetMgmtC2EDetailResponse(detail);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError() {
                // The repository's error callback carries no message, so no detail of the failure
                // reaches the caller.
                getUseCaseCallback().onError("");
            }
        });
    }

    // =====  Internal Classes are below. =====


    public static final class GetMgmtC2EDetailRequest implements UseCase.RequestValues {
        public final String c2eId;

        public GetMgmtC2EDetailRequest(String c2eId) {
            this.c2eId = c2eId;
        }

        public HashMap toParams() {
            HashMap map = new HashMap();
            map.put("C2E_ID", c2eId);
            return map;
        }

    }

    public static final class GetMgmtC2EDetailResponse implements UseCase.ResponseValue {
        public final NoticeDetailData detail;

        public GetMgmtC2EDetailResponse(NoticeDetailData detail) {
            this.detail = detail;
        }

        public NoticeDetailData getDetail() {
            return detail;
        }
    }
}
