/*
 * Use case that fetches the overtime approval details for one request. The useAlternateSource flag
 * picks the standard or alternate repository method, and both get a map holding only the request
 * id. The loaded ApprovalLegacy is returned in a Response. A failure is signalled to the callback
 * with an empty error string.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.ApprovalLegacy;

public class GetOTApprovalInfo extends UseCase<GetOTApprovalInfo.Request, GetOTApprovalInfo.Response> {
	public static final String REQUEST_ID = "REQUEST_ID";

	private final CommonRepository repository;

	public GetOTApprovalInfo(@NonNull CommonRepository repository) {
		this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
	}

	public static final class Request implements UseCase.RequestValues {
		public final String requestId;
		/**
		 * The flag selects which repository method runs; toMap leaves it out of the parameters.
		 */
		public final boolean useAlternateSource;

		public Request(String requestId, boolean useAlternateSource) {
			this.requestId = requestId;
			this.useAlternateSource = useAlternateSource;
		}

		public HashMap toMap() {
			HashMap param = new HashMap();
			param.put(REQUEST_ID, requestId);

			return param;
		}
	}

	public static final class Response implements UseCase.ResponseValue {
		public final ApprovalLegacy approvalInfo;

		public Response(ApprovalLegacy approvalLegacy) {
			approvalInfo = approvalLegacy;
		}

		public ApprovalLegacy getApprovalInfo() {
			return approvalInfo;
		}
	}

	@Override
	public void executeUseCase(final Request requestValues) {

		// When true, getAlternateOTApprovalInfo is called; when false, getOTApprovalInfo is
		// called, with identical parameters either way.
		if (requestValues.useAlternateSource) {
			repository.getAlternateOTApprovalInfo(requestValues.toMap(), new CommonDataSource.ApprovalInfoCallback() {
				@Override
				public void onLoaded(ApprovalLegacy approvalInfo) {
					Response response = new Response(approvalInfo);
					getUseCaseCallback().onSuccess(response);
				}

				@Override
				public void onFailure() {
					getUseCaseCallback().onError("");
				}
			});
		} else {
			repository.getOTApprovalInfo(requestValues.toMap(), new CommonDataSource.ApprovalInfoCallback() {
				@Override
				public void onLoaded(ApprovalLegacy approvalInfo) {
					Response response = new Response(approvalInfo);
					getUseCaseCallback().onSuccess(response);
				}

				@Override
				public void onFailure() {
					// The failure callback has no message to forward, so the error string is empty
					// and callers cannot tell one failure from another.
					getUseCaseCallback().onError("");
				}
			});
		}
	}
}
