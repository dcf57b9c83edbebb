/*
 * Use case that asks the repository to cancel an overtime request by id. It forwards the
 * repository's success payload, wrapped in a Response, or its error string to the use case
 * callback.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.baseHeadWithErrorData;

public class CancelOT extends UseCase<CancelOT.Request, CancelOT.Response> {
	public static final String REQUEST_ID = "REQUEST_ID";

	private final CommonRepository repository;

	public CancelOT(@NonNull CommonRepository repository) {
		this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
	}

	public static final class Request implements UseCase.RequestValues {
		public final String requestId;

		public Request(String requestId) {
			this.requestId = requestId;
		}

		/**
		 * Only the id is sent, under REQUEST_ID; a null id is still stored, because HashMap
		 * accepts null values.
		 */
		public HashMap toMap() {
			HashMap param = new HashMap();
			param.put(REQUEST_ID, requestId);

			return param;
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
		this.repository.cancelOT(requestValues.toMap(), new CommonDataSource.RequestDataCallback() {
			@Override
			public void onSuccess(Object data) {
				// The cast requires a baseHeadWithErrorData payload; anything else throws
				// ClassCastException.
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
