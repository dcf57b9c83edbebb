/*
 * Use case that cancels a schedule request by id. Unlike the other use cases here, it passes the
 * id string directly rather than a parameter map. It forwards the repository's result or error to
 * the use case callback.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.baseHeadWithErrorData;

public class CancelSchedule extends UseCase<CancelSchedule.Request, CancelSchedule.Response> {
	private final CommonRepository repository;

	public CancelSchedule(@NonNull CommonRepository repository) {
		this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
	}

	public static final class Request implements UseCase.RequestValues {
		public final String requestId;

		public Request(String requestId) {
			this.requestId = requestId;
		}

	}

	public static final class Response implements UseCase.ResponseValue {
		public baseHeadWithErrorData response;

		public Response(baseHeadWithErrorData response) {
			this.response = response;
		}

		public baseHeadWithErrorData getResponse() {
			return response;
		}
	}

	@Override
	public void executeUseCase(final Request requestValues) {
		// The raw requestId is handed over as is, so a null id reaches cancelSchedule unchanged.
		this.repository.cancelSchedule(requestValues.requestId, new CommonDataSource.RequestDataCallback() {
			@Override
			public void onSuccess(Object data) {
				// The success payload is cast to baseHeadWithErrorData, which throws if the
				// repository sends another type.
				Response response = new Response((baseHeadWithErrorData) data);

				getUseCaseCallback().onSuccess(response);
			}

			@Override
			public void onError(String errorResponse) {
				getUseCaseCallback().onError(errorResponse);
			}
		});
	}
}
