/*
 * Submits a new OTW request through CommonRepository. RequestOtwParams is turned into a map with
 * the required date and time entries and optional reason and workplace entries. The repository's
 * generic RequestDataCallback result is cast to baseHeadWithErrorData and wrapped in
 * RequestOtwResult. Unlike the lookup use cases, errors pass the repository's own message through.
 */
package me.obteno.io.architecture.ot.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.baseHeadWithErrorData;

/**
 * Request a new OTW
 */
public class RequestOtw extends UseCase<RequestOtw.RequestOtwParams, RequestOtw.RequestOtwResult> {

    private final CommonRepository repository;

    @Inject
    public RequestOtw(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestOtwParams requestValues) {
		repository.requestOtw(requestValues.toMap(), new CommonDataSource.RequestDataCallback() {
			@Override
			public void onSuccess(Object result) {
				// Assumes the repository always returns a baseHeadWithErrorData; any other result
				// type throws ClassCastException inside the callback.
				RequestOtwResult response = new RequestOtwResult((baseHeadWithErrorData) result);
				getUseCaseCallback().onSuccess(response);
			}

			@Override
			public void onError(String errorMessage) {
				// Forwards the repository's message as is, so callers see the real error text.
				getUseCaseCallback().onError(errorMessage);
			}
		});
    }

    public static final class RequestOtwResult implements ResponseValue {

        /**
         * Not final, so the wrapped response can be replaced after construction.
         */
        public baseHeadWithErrorData response;

        public RequestOtwResult(baseHeadWithErrorData response) {
            this.response = response;
        }

        public baseHeadWithErrorData getResponse() {
            return response;
        }
    }

    public static final class RequestOtwParams implements RequestValues {

        public final String otwDate;
        public final String startTime;
        public final String endTime;
        public final String requestReason;
        public final String workplaceId;

        public RequestOtwParams(String otwDate, String startTime, String endTime, String requestReason, String workplaceId) {
            this.otwDate = otwDate;
            this.startTime = startTime;
            this.endTime = endTime;
            this.requestReason = requestReason;
            this.workplaceId = workplaceId;
        }

        public HashMap toMap() {
            HashMap map = new HashMap();
            // The date and both times are written even when null or empty; only the two fields
            // below are skipped when blank.
            map.put("OTW_DATE", otwDate);
            map.put("OTW_START_TIME", startTime);
            map.put("OTW_END_TIME", endTime);
            // Example: reason "" and workplaceId "W1" give four keys, OTW_DATE, OTW_START_TIME,
            // OTW_END_TIME and WORKPLACE_ID, with REQUEST_REASON left out.
            if (requestReason != null && !requestReason.isEmpty()) {
                map.put("REQUEST_REASON", requestReason);
            }
			if (workplaceId != null && !workplaceId.isEmpty()) {
				map.put("WORKPLACE_ID", workplaceId);
			}

            return map;
        }
    }
}
