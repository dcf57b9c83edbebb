/*
 * Checks a set of schedules for validity. Request packs the user id, leader mode, valid type and
 * schedule list into a ScheduleRowData and serialises it into a JSON request body. The
 * repository's listener maps onto the use-case callback: a failure becomes onError with an empty
 * message, and a success becomes a Result2 wrapping the check result.
 */
package me.obteno.io.architecture.scheduleV3.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;

import javax.inject.Inject;

import util.WorkplaceUtils;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.schedule.SCHEDULE_VALID_CHECK;
import me.obteno.io.net.data.ScheduleRowData;
import me.obteno.io.shared.schedule.ScheduleData;

import network.ParamUtil;

import okhttp3.RequestBody;

import repository.ScheduleValidCallbacks;
import repository.ScheduleValidRepository;

public class GetScheduleValidCheck extends UseCase<GetScheduleValidCheck.Request, GetScheduleValidCheck.Result2> {

    private final ScheduleValidRepository repository;

    @Inject
    public GetScheduleValidCheck(@NonNull ScheduleValidRepository repository) {
        // A null repository fails at construction with this message.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetScheduleValidCheck.Request requestValues) {
        repository.checkValid(requestValues.toRequestBody(), new ScheduleValidCallbacks.Listener() {

            @Override
            public void onFailure() {
                // The listener's failure carries no message, so callers always get an empty string
                // here.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSuccess(SCHEDULE_VALID_CHECK valid) {
                GetScheduleValidCheck.Result2 result = new GetScheduleValidCheck.Result2(valid);
                getUseCaseCallback().onSuccess(result);
            }
        });
    }

    public static final class Request implements RequestValues {
        public final String userId;
        public final String leaderMode;
        public final String validType;
        /**
         * Assigned to SCH_LIST by reference, so changes to the list before toRequestBody runs
         * appear in the JSON.
         */
        public final ArrayList<ScheduleData> schedules;

        public Request(String userId, String leaderMode, String validType, ArrayList<ScheduleData> schedules) {
            this.userId = userId;
            this.leaderMode = leaderMode;
            this.validType = validType;
            this.schedules = schedules;
        }

        public RequestBody toRequestBody() {
            // ScheduleRowData serves only as the JSON carrier. Only these four fields are set; the
            // rest keep their defaults and are serialised as the JSON helper treats them.
            ScheduleRowData row = new ScheduleRowData();
            row.USER_ID = userId;
            row.IS_LEADER_MODE = leaderMode;
            row.VALID_TYPE = validType;
            row.SCH_LIST = schedules;
            // The JSON is sent as serialised, so escapes inside string values stay intact.
            String json = WorkplaceUtils.toJson(row);
            return ParamUtil.createJsonBody(json);
        }
    }

    public static final class Result2 implements ResponseValue {
        public final SCHEDULE_VALID_CHECK validCheck;

        public Result2(SCHEDULE_VALID_CHECK valid) {
            this.validCheck = valid;
        }

        public SCHEDULE_VALID_CHECK getValidCheck() {
            return this.validCheck;
        }

        /**
         * A null check result counts as not valid. Otherwise the answer comes from isValidOK,
         * boxed as a Boolean.
         */
        public Boolean isValid() {
            if(this.validCheck != null)
                return this.validCheck.isValidOK();
            return false;
        }
    }
}
