/*
 * Use case that posts a schedule approval decision to the repository and relays the outcome.
 * Request holds a request id, a numeric status and an optional memo. toMap converts these to
 * string parameters for approveSchedule. The repository callback is mapped onto the use case
 * callback, with success wrapped in a Response.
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

public class ApprovalSchedule extends UseCase<ApprovalSchedule.Request, ApprovalSchedule.Response> {
	public static final String REQUEST_ID = "REQUEST_ID";
	public static final String APPROVAL_STATUS = "APPROVAL_STATUS";
	public static final String APPROVAL_MEMO = "APPROVAL_MEMO";

	private final CommonRepository repository;

	public ApprovalSchedule(@NonNull CommonRepository repository) {
		this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
	}

	public static final class Request implements UseCase.RequestValues {
		public final String requestId;
		public final int approvalStatus;
		public final String approvalMemo;

		public Request(String requestId, int approvalStatus, String approvalMemo) {
			this.requestId = requestId;
			this.approvalStatus = approvalStatus;
			this.approvalMemo = approvalMemo;
		}

		/**
		 * The status is stringified, so 1 is sent as "1". The memo is trimmed and included only
		 * when it is non-null and non-empty. A memo of only spaces is sent as an empty string.
		 */
		public HashMap toMap() {
			HashMap param = new HashMap();
			param.put(REQUEST_ID, requestId);
			param.put(APPROVAL_STATUS, String.valueOf(approvalStatus));
			if (!TextUtils.isEmpty(approvalMemo)) {
				param.put(APPROVAL_MEMO, approvalMemo.trim());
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
		this.repository.approveSchedule(requestValues.toMap(), new CommonDataSource.RequestDataCallback() {
			@Override
			public void onSuccess(Object data) {
				// The payload must be a baseHeadWithErrorData, or the cast throws before any
				// callback runs.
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
