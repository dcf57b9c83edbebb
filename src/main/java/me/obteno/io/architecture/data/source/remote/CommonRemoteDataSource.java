package me.obteno.io.architecture.data.source.remote;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import app.text.AppUtils;
import me.obteno.io.architecture.data.UserDao;
import me.obteno.io.architecture.data.source.ApprovalDataSource;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.LGRDataSource;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_SCHEDULE_USER_FIXED;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_LEADER_FM_SALES_STATS_DATE;
import me.obteno.io.data.Account;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;
import me.obteno.io.net.data.DeviceHistoryData;
import me.obteno.io.net.data.PlaceApprovalInfo;
import me.obteno.io.net.data.SchHistoryList;
import me.obteno.io.net.data.TraceList;
import me.obteno.io.net.data.WorkplaceSearchRequest;
import me.obteno.io.net.data.accountInfo;
import me.obteno.io.shared.user.UserLegacy;

import me.obteno.io.net.data.NoticeData;
import me.obteno.io.shared.schedule.ScheduleData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The server side of CommonDataSource: each request goes to its IOService call through
 * IORestClient and is reported to the callback on an io thread. A reply whose header is not a
 * success reports the header's STATUS_CODE to callbacks that take a message and onFailure to the
 * others; a failed call reports an empty message.
 */
@Singleton
public class CommonRemoteDataSource implements CommonDataSource {
    private static CommonRemoteDataSource INSTANCE;

    private final Gson gson = new Gson();

    public static CommonRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CommonRemoteDataSource();
        }
        return INSTANCE;
    }

    private CommonRemoteDataSource() {
    }

    /**
     * Sign-in answers: SUCCESS signs the account in on this device (its token and user id are
     * stored through Account) and reports the status; a device registered elsewhere or not yet
     * registered ("50005", "50006") reports the account's device data; an expired trial or a
     * stopped service ("50203", "50204") reports the admins to contact. Any other status goes to
     * onError as "STATUS_CODE|MSG|LOCKOUT_TIME_REMAINING", which the sign-in screen splits.
     */
    private void reportSignIn(accountInfo response, SignInRequestCallback callback) {
        String status = response.header == null ? "" : response.header.STATUS_CODE;
        accountInfo.BODY body = response.body;
        if (NET.CODE.SUCCESS.equals(status)) {
            Account.loginWithAccountInfo(response);
            callback.onSuccess22(status, null, null, body == null ? null : body.clientDisplayName);
        } else if ((NET.CODE.USER_LOGIN_FAIL_NEW_DEVICE.equals(status)
                || NET.CODE.USER_LOGIN_FAIL_USED_DEVICE.equals(status)) && body != null) {
            callback.onSuccess22(status, toDeviceHistory(body), null, body.clientDisplayName);
        } else if ((NET.CODE.USER_LOGIN_FAIL_FREE_TRIAL_OVER.equals(status)
                || NET.CODE.USER_LOGIN_FAIL_STOP_SERVICE.equals(status)) && body != null) {
            callback.onSuccess22(status, null, body.adminList, body.clientDisplayName);
        } else {
            String message = response.header == null ? "" : response.header.MSG;
            int lockout = body == null ? 0 : body.LOCKOUT_TIME_REMAINING;
            callback.onError(status + "|" + message + "|" + lockout);
        }
    }

    /** The device alert shows whose device this is and which model the account already uses. */
    private static DeviceHistoryData toDeviceHistory(accountInfo.BODY body) {
        DeviceHistoryData data = new DeviceHistoryData();
        data.USER_ID = body.USER_ID;
        data.CLIENT_ID = body.CLIENT_ID;
        data.FACE_ID = body.FACE_ID;
        data.IS_FACE_RESET = body.IS_FACE_RESET;
        data.email = body.email;
        data.DEVICE_MODEL = body.DEVICE_MODEL;
        data.HOST_USER_ID = body.HOST_USER_ID;
        data.HOST_USER_NAME = body.HOST_USER_NAME;
        data.HOST_USER_IMG = body.HOST_USER_IMG;
        data.HOST_GROUP_NAME = body.HOST_GROUP_NAME;
        return data;
    }

    /** Counts come as strings; a missing or malformed one counts as 0. */
    private static int parseCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reads an untyped list (Gson maps) back as the list type given. */
    private <T> List<T> convert(List list, Type type) {
        if (list == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(gson.toJson(list), type);
    }

    @Override
    public void signIn(HashMap map, SignInRequestCallback callback) {
        IORestClient.getInstance()
                .rxSignIn(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> reportSignIn(response, callback),
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void submitSignInReason(HashMap map, String pid, RequestCallback callback) {
        IORestClient.getInstance()
                .rxSignInReason((Map<String, RequestBody>) map, NET.createFilePart(pid))
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void checkValidEmail(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxCheckValidEmail(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void checkValidPhone(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxCheckValidPhone(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void checkValidId(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxCheckValidId(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response.body.IdDatas);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void checkPasswordValid(HashMap map, PwdValidCheckRequestCallback callback) {
        IORestClient.getInstance()
                .rxCheckPasswordValid(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The rules the new password breaks; an empty list means it may be used.
                                callback.onSuccess(response.body.INVALID_LIST);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void changePassword(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxChangePassword(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void updatePushSetting(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxUpdatePushSetting(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void addLgrComment(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxAddLgrComment(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void submitListUpdate(HashMap map, List list, RequestCallback callback) {
        IORestClient.getInstance()
                .rxAddLgrCommentWithImage((Map<String, RequestBody>) map, (List<MultipartBody.Part>) list)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void deleteLgrComment(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxDeleteLgrComment(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getLgrComments(HashMap map, LGRCommentCallback callback) {
        IORestClient.getInstance()
                .rxLgrCommentList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, AppUtils.isStringOne(response.body.IS_LAST),
                                        parseCount(response.body.TOTAL_CNT), parseCount(response.body.RECIPIENT_CNT));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void addTodoComment(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxAddTodoComment(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void submitListRequest(HashMap map, List list, RequestCallback callback) {
        IORestClient.getInstance()
                .rxAddTodoCommentWithImage((Map<String, RequestBody>) map, (List<MultipartBody.Part>) list)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void deleteTodoComment(String json, RequestCallback callback) {
        IORestClient.getInstance()
                .rxDeleteTodoComment(json)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getComments(RequestBody requestBody, LoadCommentCallback callback) {
        IORestClient.getInstance()
                .rxTodoCommentList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.list, AppUtils.isStringOne(response.body.IS_LAST),
                                        parseCount(response.body.TOTAL_CNT));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getListT(HashMap map, LoadListCallback callback) {
        IORestClient.getInstance()
                .rxLgrShareList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void addReportShares(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxAddLgrShares(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void deleteReportShare(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxDeleteLgrShare(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void deleteReportShares(String pid, RequestCallback callback) {
        IORestClient.getInstance()
                .rxDeleteLgrShares(pid)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void submitStringPairRequest(String pid, String did, RequestCallback callback) {
        IORestClient.getInstance()
                .rxDeleteLgrUserShare(pid, did)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getTodoTaskAssignees(RequestBody requestBody, LoadTodoTaskAssigneeCallback callback) {
        IORestClient.getInstance()
                .rxTodoTaskAssigneeList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, AppUtils.isStringOne(response.body.IS_LAST),
                                        parseCount(response.body.TOTAL_CNT));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void addTodoTaskShares(RequestBody requestBody, RequestCallback callback) {
        IORestClient.getInstance()
                .rxAddTodoTaskShares(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void submitStringDataRequest(String pid, RequestBody requestBody, RequestCallback callback) {
        IORestClient.getInstance()
                .rxAddBoardShares(pid, requestBody)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getBoardPostRecipients(String PostType, HashMap map, LoadBoardPostRecipient recipient) {
        IORestClient.getInstance()
                .rxBoardPostRecipients(PostType, (Map<String, Object>) map)
                .observeOn(Schedulers.io())
                .subscribe(recipient::onLoaded,
                        throwable -> recipient.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getBoardSteps(String boardId, LoadBoardStepCallback callback) {
        IORestClient.getInstance()
                .rxBoardSteps(boardId)
                .observeOn(Schedulers.io())
                .subscribe(response -> callback.onLoaded(response.getContent()),
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void setReportBookmark(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxLgrContentsBookMark(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void submitGRequest(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxLgrReportStatusUpdate(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getListG(HashMap map, LoadListCallback callback) {
        IORestClient.getInstance()
                .rxLgrDropList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, !AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getLegoReports(HashMap map, LGRDataSource.LoadLegoReportsCallback callback) {
        IORestClient.getInstance()
                .rxLgrReportList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess35(response.body.LIST, AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.TOTAL_CNT);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        },
                        throwable -> callback.onDataNotAvailable(),
                        () -> {
                        });
    }

    @Override
    public void getLegoReportTemplates(HashMap map, LGRDataSource.LoadLegoReportTemplatesCallback callback) {
        IORestClient.getInstance()
                .rxLgrTmplCommonList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess34(response.body.LIST);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        },
                        throwable -> callback.onDataNotAvailable(),
                        () -> {
                        });
    }

    @Override
    public void addTemplateBookmark(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxAddTemplateBookmark(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void deleteTemplateBookmark(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxDeleteTemplateBookmark(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void updateTemplateBookmarks(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxUpdateTemplateBookmarks(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void requestSchedule(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxRequestSchedule(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getScheduleHistory(HashMap map, LoadScheduleHistoryCallback callback) {
        IORestClient.getInstance()
                .rxScheduleHistory(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.list, !AppUtils.isStringOne(response.body.IS_LAST),
                                        parseCount(String.valueOf(map.get("PAGE"))));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getScheduleUserFixed(HashMap map, LoadScheduleUserFixed callback) {
        IORestClient.getInstance()
                .rxScheduleUserFixed(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                RESPONSE_SCHEDULE_USER_FIXED.BODY body = response.body;
                                callback.onLoaded((List<ScheduleData>) body.LIST,
                                        body.TOTAL_FIXED_WORKING_TIME == null ? 0 : body.TOTAL_FIXED_WORKING_TIME,
                                        body.TOTAL_SCH_WORKING_TIME == null ? 0 : body.TOTAL_SCH_WORKING_TIME);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getLeaveApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        IORestClient.getInstance()
                .rxLeaveApprovalInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getOTApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        IORestClient.getInstance()
                .rxOtApprovalInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getAlternateLeaveApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        IORestClient.getInstance()
                .rxAlternateLeaveApprovalInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getAlternateOTApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        IORestClient.getInstance()
                .rxAlternateOtApprovalInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getApprovers(HashMap map, LoadApproversCallback callback) {
        IORestClient.getInstance()
                .rxApproverList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getAlternateApprovers(HashMap map, LoadApproversCallback callback) {
        IORestClient.getInstance()
                .rxAlternateApproverList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getApprovalScheduleInfo(String id, ApprovalScheduleInfoCallback callback) {
        IORestClient.getInstance()
                .rxApprovalScheduleInfo(id)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                SchHistoryList.BODY body = response.body;
                                callback.onLoaded(body.schApprovalData, response.header.MSG, body.AFTER_SUMMARY,
                                        body.BEFORE_SUMMARY, body.VIOLATIONS_BY_RULES);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void refreshApprovalScheduleInfo(String id, ApprovalScheduleInfoCallback callback) {
        IORestClient.getInstance()
                .rxApprovalScheduleRefresh(id)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                SchHistoryList.BODY body = response.body;
                                callback.onLoaded(body.schApprovalData, response.header.MSG, body.AFTER_SUMMARY,
                                        body.BEFORE_SUMMARY, body.VIOLATIONS_BY_RULES);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void approveLeave(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxApprovalLeave(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void approveOT(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxApprovalOverTime(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void approveSchedule(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxApprovalSchedule(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void cancelOT(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxCancelOverTime(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void requestOtw(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxRequestOtw(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void cancelSchedule(String pid, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxCancelSchedule(pid)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getPlaceApprovalInfo(HashMap map, ApprovalDataSource.LoadInfoCallback callback) {
        IORestClient.getInstance()
                .rxPlaceApprovalInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                PlaceApprovalInfo.BODY body = response.body;
                                callback.onSuccess(body.USER_INFO, body.WORKPLACE_INFO, body.REQUEST_INFO, body.APPROVAL_USER_INFO);
                                callback.onComplete();
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void getUserOtwInfo(HashMap map, LoadUserOTWInfoCallback callback) {
        IORestClient.getInstance()
                .rxUserOtwInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getUserOtwRequestInfo(HashMap map, LoadUserOtwRequestInfoCallback callback) {
        IORestClient.getInstance()
                .rxUserOtwRequestInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getLeaveTypes(LeaveTypesCallback callback) {
        IORestClient.getInstance()
                .rxCodeLeave()
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLeaveTypesLoaded(response.body);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getUserLeaveCalendar(HashMap map, LoadUserLeaveCalendarCallback callback) {
        IORestClient.getInstance()
                .rxUserLeaveCalendar(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.CALENDAR, response.body.GRANT_LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getUserLeaveGrantStatus(HashMap map, LoadUserLeaveInfoGrantStatusCallback callback) {
        IORestClient.getInstance()
                .rxUserLeaveGrantStatus(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body, response.body.APRV_WAIT_LIST, response.body.TOBE_LIST, response.body.USAGE_LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getUserLeaveInfo(HashMap map, LoadUserLeaveInfoCallback callback) {
        IORestClient.getInstance()
                .rxUserLeaveInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getUsers(HashMap map, LoadUsersCallback callback) {
        IORestClient.getInstance()
                .rxUserList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(convert(response.body.LIST, new TypeToken<List<UserDao>>() {
                                }.getType()), AppUtils.isStringOne(response.body.IS_LAST));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void searchUsers(HashMap map, LoadUsersCallback callback) {
        IORestClient.getInstance()
                .rxSearchUserList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(convert(response.body.LIST, new TypeToken<List<UserDao>>() {
                                }.getType()), AppUtils.isStringOne(response.body.IS_LAST));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void submitUserRequestByMap(HashMap map, LoadUsersCallbackV2 callback) {
        IORestClient.getInstance()
                .rxSearchUserListV2(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // Read as StaffLegacy (a UserLegacy): the search's full-screen rows
                                // (SearchUserFragment.StaffViewHolder) and the member list's pick
                                // (UsersFragmentV2, opening the member's detail) take StaffLegacy.
                                callback.onLoaded(convert(response.body.LIST, new TypeToken<List<me.obteno.io.net.data.StaffLegacy>>() {
                                }.getType()), AppUtils.isStringOne(response.body.IS_LAST),
                                        parseCount(response.body.TOTAL_CNT));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void addUsers(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxAddUsers(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void updateUsers(RequestBody requestBody, RequestCallback callback) {
        IORestClient.getInstance()
                .rxUpdateUsers(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void deleteUsers(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxDeleteUsers(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getUserSimpleInfo(HashMap map, LoadUserSimpleInfoCallback callback) {
        IORestClient.getInstance()
                .rxUserSimpleInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.USER_INFO);
                            } else {
                                callback.onFailure(response.header.MSG);
                            }
                        },
                        throwable -> callback.onFailure(IORestClient.getErrorMessage(throwable)),
                        () -> {
                        });
    }

    @Override
    public void getUserAttendanceTrace(HashMap map, LoadUserAttendanceTraceCallback callback) {
        IORestClient.getInstance()
                .rxUserAttendanceTrace(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                TraceList.BODY body = response.body;
                                callback.onLoaded(body.abNormals, body.lastState, body.scheduleData, (String) map.get("DATE"), body.MODIFY_PERMIT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getAttrs(HashMap map, LoadAttrsCallback callback) {
        IORestClient.getInstance()
                .rxUserAttrList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getGrades(HashMap map, LoadGradesCallback callback) {
        IORestClient.getInstance()
                .rxGradeList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getPositions(HashMap map, LoadPositionsCallback callback) {
        IORestClient.getInstance()
                .rxPositionList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getGroupTrees(HashMap map, LoadGroupTreesCallback callback) {
        IORestClient.getInstance()
                .rxGroupTreeList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.groupDatas);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getChatManagerChannelList(HashMap map, LoadChatManagerChannelListCallback callback) {
        IORestClient.getInstance()
                .rxChatManagerChannelList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getC2ECategoryList(HashMap map, LoadC2ECategoryListCallback callback) {
        IORestClient.getInstance()
                .rxC2eCategoryList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded((List<NoticeData>) response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFaceWarning(HashMap map, LoadFaceWarningCallback callback) {
        IORestClient.getInstance()
                .rxFaceWarning(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.INFO);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void searchPlaces(WorkplaceSearchRequest request, HashMap map, LoadPlaceCallbackV2 callback) {
        IORestClient.getInstance()
                .rxSearchPlaceV2((Map<String, Object>) map, request)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.PlaceList, AppUtils.isStringOne(response.body.IS_LAST),
                                        parseCount(response.body.TOTAL_CNT));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getNewChannels(HashMap map, LoadNewChannelsCallback callback) {
        IORestClient.getInstance()
                .rxWorkplaceChannelTreeList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.CHANNEL_DIV_LIST, response.body.RETAILER_LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getRegions(HashMap map, LoadRegionsCallback callback) {
        IORestClient.getInstance()
                .rxWorkplaceRegionList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.REGION_LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getCitiesF(HashMap map, LoadCitiesCallback callback) {
        IORestClient.getInstance()
                .rxStateList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.STATE_LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void submitCitiesRequest(HashMap map, LoadCitiesCallback callback) {
        IORestClient.getInstance()
                .rxCityList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.STATE_LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getAttrList(HashMap map, LoadAttrListCallback callback) {
        IORestClient.getInstance()
                .rxPlaceAttrList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getAttrPhotoList(HashMap map, LoadAttrPhotoListCallback callback) {
        IORestClient.getInstance()
                .rxPlaceAttrPhotoList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getAttrFileList(HashMap map, LoadAttrFileListCallback callback) {
        IORestClient.getInstance()
                .rxPlaceAttrFileList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void submitORequest(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxWorkplaceRepPhoto(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getPlaceVisitInfo(HashMap map, LoadPlaceVisitInfoCallback callback) {
        IORestClient.getInstance()
                .rxWorkplaceInfoVisit(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getPlaceVisitHistory(HashMap map, LoadPlaceVisitHistoryCallback callback) {
        IORestClient.getInstance()
                .rxWorkplaceInfoVisitRecord(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, AppUtils.isStringOne(response.body.IS_LAST), response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void addZallaLin(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxAddZallaLin(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The new temporary workplace id.
                                callback.onSuccess(response.body);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void updateZallaLin(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxUpdateZallaLin(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void deleteZallaLin(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxDeleteZallaLin(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getZallaLinInfo(HashMap map, LoadZallaLinInfoCallback callback) {
        IORestClient.getInstance()
                .rxZallaLinInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getZallaLinCheckInSummary(HashMap map, LoadZallaLinCheckInSummaryCallback callback) {
        IORestClient.getInstance()
                .rxZallaLinCheckInSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body, response.body.CHECK_IN_LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getUserData(HashMap map, LoadUserDataCallback callback) {
        IORestClient.getInstance()
                .rxTamLeaderUserRank(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // A page is followed by another until one comes back empty.
                                List list = response.body.LIST;
                                callback.onLoaded(list, list != null && !list.isEmpty(), response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getUserDataQ(HashMap map, LoadUserDataCallback callback) {
        IORestClient.getInstance()
                .rxTamUserRankSearch(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // A page is followed by another until one comes back empty.
                                List list = response.body.LIST;
                                callback.onLoaded(list, list != null && !list.isEmpty(), response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getSegmentWeights(HashMap map, LoadSegmentWeightsCallback callback) {
        IORestClient.getInstance()
                .rxTamSegmentList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getTargetGroupInfo(HashMap map, LoadTargetGroupInfoCallback callback) {
        IORestClient.getInstance()
                .rxTamGroupInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getTargetUserInfo(HashMap map, LoadTargetUserInfoCallback callback) {
        IORestClient.getInstance()
                .rxTamUserInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getTargetWorkplaceInfo(HashMap map, LoadTargetWorkplaceInfoCallback callback) {
        IORestClient.getInstance()
                .rxTamWorkplaceInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void submitSRequest(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraInit(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getSales(HashMap map, LoadQuaveTraCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.info);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getProductDetail(HashMap map, LoadProductDetailCallback callback) {
        IORestClient.getInstance()
                .rxFmPriceDetail(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.productData);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getCategoryList(String brand, FMCategoryListRequestCallback callback) {
        IORestClient.getInstance()
                .rxFmGetCategoryList(brand)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onCategoryListLoaded(response.body.list);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getSalesBrandList(HashMap map, QuaveTraBrandListRequestCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraBrandList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onBrandListLoaded(response.body.list);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getCategoryBrandList(HashMap map, QuaveTraBrandListRequestCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraCategoryBrandList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onBrandListLoaded(response.body.list);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getSalesStats(HashMap map, QuaveTraStatsRequestCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraStats(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The answer's day and the same day a week before, which the sales screen shows as dates.
                                callback.onStatsLoaded(response.body.CATEGORY_LIST, response.body.COLLECT_DATE, response.body.LW_COLLECT_DATE);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getSalesStatsByDate(HashMap map, QuaveTraStatsDateRequestCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraStatsDate(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                RESPONSE_LEADER_FM_SALES_STATS_DATE.BODY body = response.body;
                                callback.onSuccess(body.TOTAL_SALES_CNT, body.COLLECT_WORKPLACE_CNT, body.SALES_ZERO_WORKPLACE_CNT,
                                        body.SALES_AVG, body.MAX_SALES_CNT, body.MIN_SALES_CNT);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getCategorySummary(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraCategorySummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response.body.SUMMARY);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getProductGroupSummary(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraProductGroupSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response.body.SUMMARY);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getProductSummary(HashMap map, RequestDataCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraProductSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess(response.body.SUMMARY);
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getCategoryTrendList(HashMap map, TrendListCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraCategoryTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, !AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getProductGroupTrend(HashMap map, TrendListCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraProductGroupTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, !AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getProductTrend(HashMap map, TrendListCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraProductTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, !AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getListSummary(HashMap map, LoadListSummaryCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraCategoryStatsList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, !AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.SUMMARY, response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getProductGroupStatsList(HashMap map, LoadListCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraProductGroupStatsList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST, !AppUtils.isStringOne(response.body.IS_LAST),
                                        response.body.TOTAL_CNT);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getCategoryBrandTrendList(HashMap map, LoadCategoryBrandTrendListCallback callback) {
        IORestClient.getInstance()
                .rxQuaveTraCategoryBrandTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.summary, response.body.list, response.body.NO_SOLD_BRAND_LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssChannelSummary(HashMap map, FMSSSummaryListCallback callback) {
        IORestClient.getInstance()
                .rxFmssChannelSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssChannelByBrandSummary(HashMap map, FMSSSummaryListCallback callback) {
        IORestClient.getInstance()
                .rxFmssChannelBrandSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssOptionSummary(HashMap map, FMSSSummaryListCallback callback) {
        IORestClient.getInstance()
                .rxFmssOptionSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssOptionByBrandSummary(HashMap map, FMSSSummaryListCallback callback) {
        IORestClient.getInstance()
                .rxFmssOptionBrandSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssRegionSummary(HashMap map, FMSSSummaryListCallback callback) {
        IORestClient.getInstance()
                .rxFmssRegionSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssRegionByBrandSummary(HashMap map, FMSSSummaryListCallback callback) {
        IORestClient.getInstance()
                .rxFmssRegionBrandSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssRetailerSummary(HashMap map, FMSSSummaryListCallback callback) {
        IORestClient.getInstance()
                .rxFmssRetailerSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssRetailerByBrandSummary(HashMap map, FMSSSummaryListCallback callback) {
        IORestClient.getInstance()
                .rxFmssRetailerBrandSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssSummaryGeneralization(HashMap map, FMSSSummaryGeneralizationCallback callback) {
        IORestClient.getInstance()
                .rxFmssSummaryGeneralization(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssSummaryProducts(HashMap map, FMSSSummaryProductListCallback callback) {
        IORestClient.getInstance()
                .rxFmssProductSummary(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssTrendTargetList(HashMap map, FMSSTrendTargetListCallback callback) {
        IORestClient.getInstance()
                .rxFmssTrendTargetList(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body.TITLE_LIST);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssBrandTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssChannelBrandTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssChannelBrandTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure2(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssChannelTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssChannelTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure3(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssOptionBrandTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssOptionBrandTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure4(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssRetailerTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssRetailerTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure5(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssRegionBrandTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssRegionBrandTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure6(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssRegionTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssRegionTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure7(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssRetailerBrandTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssRetailerBrandTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure8(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssOptionTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssOptionTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure9(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void getFmssProductTrendList(HashMap map, FMSSTrendListCallback callback) {
        IORestClient.getInstance()
                .rxFmssProductTrend(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                // The chart rows first, then the titles (the trend use case keeps the first as its items and
                                // the second as the type's title list); the titles come untyped and the closure names the
                                // element type they are read back as.
                                callback.onLoaded(response.body.CHART_DATA,
                                        convert(response.body.TITLE_LIST, new CommonRemoteDataSourceClosure10(CommonRemoteDataSource.this).getType()));
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void submitListT(HashMap map, List list, RequestCallback callback) {
        // No caller of CommonRepository uses this request and nothing names the server call it
        // stands for, so it is refused rather than sent to a guessed address.
        callback.onError("");
    }

    @Override
    public void submitV1Request(HashMap map, RequestCallback callback) {
        // No caller of CommonRepository uses this request and nothing names the server call it
        // stands for, so it is refused rather than sent to a guessed address.
        callback.onError("");
    }

    @Override
    public void submitW0Update(HashMap map, RequestCallback callback) {
        // No caller of CommonRepository uses this request and nothing names the server call it
        // stands for, so it is refused rather than sent to a guessed address.
        callback.onError("");
    }

    @Override
    public void submitX0Request(HashMap map, RequestCallback callback) {
        // No caller of CommonRepository uses this request and nothing names the server call it
        // stands for, so it is refused rather than sent to a guessed address.
        callback.onError("");
    }

    @Override
    public void deleteAttrFile(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxPlaceAttrFileDelete(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void deleteAttrPhoto(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxPlaceAttrPhotoDelete(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void requestLeave(HashMap map, List files, RequestCallback callback) {
        IORestClient.getInstance()
                .rxRequestLeave((Map<String, RequestBody>) map, (List<MultipartBody.Part>) files)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void getPunchOutApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        IORestClient.getInstance()
                .rxPunchOutApprovalInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onLoaded(response.body);
                            } else {
                                callback.onFailure();
                            }
                        },
                        throwable -> callback.onFailure(),
                        () -> {
                        });
    }

    @Override
    public void approvePunchOut(HashMap map, RequestCallback callback) {
        IORestClient.getInstance()
                .rxApprovalPunchOut(map)
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                            if (IORestClient.isSuccess(response)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(response.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }
}
