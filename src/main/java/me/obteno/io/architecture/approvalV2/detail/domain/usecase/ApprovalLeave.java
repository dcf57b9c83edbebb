/*
 * Use case that submits a leave approval step to the repository and relays the outcome. A Request
 * is flattened by toMap into string parameters. executeUseCase passes those parameters to
 * approveLeave. The repository's success or error is then forwarded to the use case callback
 * unchanged, apart from wrapping the success payload in a Response.
 */
package me.obteno.io.architecture.approvalV2.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.baseHeadWithErrorData;

public class ApprovalLeave extends UseCase<ApprovalLeave.Request, ApprovalLeave.Response> {
	public static final String REQUEST_ID = "REQUEST_ID";
	public static final String APRV_STEP = "APRV_STEP";
	public static final String APRV_PROCESS = "APRV_PROCESS";
	public static final String REJECT_MSG = "REJECT_MSG";

	private final CommonRepository repository;

	public ApprovalLeave(@NonNull CommonRepository repository) {
		this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
	}

	public static final class Request implements UseCase.RequestValues {
		public final String requestId;
		public final int approvalStep;
		public final String approvalProcess;
		public final String rejectMessage;

		public Request(String requestId, int approvalStep, String approvalProcess, String rejectMessage) {
			this.requestId = requestId;
			this.approvalStep = approvalStep;
			this.approvalProcess = approvalProcess;
			this.rejectMessage = rejectMessage;
		}

		/**
		 * Every value is sent as a string: step 2 becomes "2", and a reject message of "  late  "
		 * is sent as "late". A null or empty message leaves REJECT_MSG out. A message of only
		 * spaces is not empty, so it is sent as an empty string after trim.
		 */
		public HashMap toMap() {
			HashMap param = new HashMap();
			param.put(REQUEST_ID, requestId);
			param.put(APRV_STEP, String.valueOf(approvalStep));
			param.put(APRV_PROCESS, approvalProcess);
			if (!TextUtils.isEmpty(rejectMessage)) {
				param.put(REJECT_MSG, rejectMessage.trim());
			}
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
		this.repository.approveLeave(requestValues.toMap(), new CommonDataSource.RequestDataCallback() {
			@Override
			public void onSuccess(Object data) {
				// The success payload is cast to baseHeadWithErrorData; any other type throws
				// ClassCastException here before the callback is reached.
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
