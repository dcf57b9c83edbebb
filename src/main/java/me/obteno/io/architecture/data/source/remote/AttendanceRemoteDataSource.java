/*
 * Loads one page of group attendance staff with a single REST call and reports it to
 * LoadAttendanceUsersCallback on an RxJava io thread.
 */
package me.obteno.io.architecture.data.source.remote;

import app.text.AppUtils;

import io.reactivex.schedulers.Schedulers;

import me.obteno.io.architecture.data.source.AttendanceDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.RestGroupAttendanceListRequest;

public class AttendanceRemoteDataSource implements AttendanceDataSource {
    @Override
    public void loadAttendanceUsers(RestGroupAttendanceListRequest requestBody, LoadAttendanceUsersCallback callback) {
        IORestClient.getService()
                .rxGroupAttList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                // Passes the staff list, the IS_LAST flag converted by
                                // AppUtils.isStringOne, and TOTAL_USER_CNT turned into text by
                                // String.valueOf. A failed header or a thrown error ends with
                                // onComplete only.
                                callback.onSuccess(baseHead.body.staffDatas, AppUtils.isStringOne(baseHead.body.IS_LAST), String.valueOf(baseHead.body.TOTAL_USER_CNT));
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }
}
