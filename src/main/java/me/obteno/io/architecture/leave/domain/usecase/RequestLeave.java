package me.obteno.io.architecture.leave.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;
import me.obteno.io.shared.schedule.ScheduleData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Requests leave of one type on the given schedules, with a memo and attached files. The server's
 * status code comes back as the error.
 */
public class RequestLeave extends UseCase<RequestLeave.Request, RequestLeave.RequestLeaveResult> {

    private final CommonRepository repository;

    public RequestLeave(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Request requestValues) {
        repository.requestLeave(requestValues.toPartMap(), requestValues.toFileParts(), new CommonDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
                getUseCaseCallback().onSuccess(new RequestLeaveResult());
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class Request implements UseCase.RequestValues {
        public final String leaveTypeId;
        public final String memo;
        public final List<ScheduleData> schedules;
        public final List<File> files;

        public Request(String leaveTypeId, String memo, List<ScheduleData> schedules, List<File> files) {
            this.leaveTypeId = leaveTypeId;
            this.memo = memo;
            this.schedules = schedules;
            this.files = files;
        }

        /**
         * The schedules go as {"LIST" : [...]} under SCH_LIST, as schedule requests send them; a
         * null memo leaves REQUEST_MEMO out.
         */
        public HashMap<String, RequestBody> toPartMap() {
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put(NET.KEY.LEAVE_TYPE_ID, NET.createTextBody(leaveTypeId));
            map.put(NET.KEY.SCH_LIST, NET.createTextBody("{\"LIST\" : " + new Gson().toJson(schedules) + "}"));
            if (memo != null) map.put(NET.KEY.REQUEST_MEMO, NET.createTextBody(memo));
            return map;
        }

        /**
         * Files that no longer exist are skipped.
         */
        public List<MultipartBody.Part> toFileParts() {
            List<MultipartBody.Part> parts = new ArrayList<>();
            if (files != null) {
                for (File file : files) {
                    MultipartBody.Part part = NET.createNamedFilePart(file.getAbsolutePath(), NET.KEY.FILE_LIST);
                    if (part != null) parts.add(part);
                }
            }
            return parts;
        }
    }

    public static final class RequestLeaveResult implements UseCase.ResponseValue {
    }
}
