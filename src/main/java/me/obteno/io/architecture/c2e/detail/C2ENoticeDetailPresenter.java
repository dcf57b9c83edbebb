/*
 * Runs a notice detail screen for a C2E item. start stores the item and the isManagement flag.
 * attachContext shows the login user's profile image and then loads, using the management or the
 * recipient detail use case according to that flag. Load callbacks act only while the view is
 * non-null and active. The recipient path binds the fields and then sends a receipt confirmation,
 * and the management path also binds confirm counts, the re-push state and the recall date. The
 * view arrives through onResult or setView and is cleared by onDismiss, so calls made outside the
 * callbacks, such as in attachContext or sendPushAgain, need a view to be set first.
 */
package me.obteno.io.architecture.c2e.detail;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;

import app.download.DownloadUtils;
import app.text.AppUtils;
import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.c2e.detail.domain.usecase.ConfirmC2E;
import me.obteno.io.architecture.c2e.detail.domain.usecase.GetC2EDetail;
import me.obteno.io.architecture.c2e.detail.domain.usecase.GetMgmtC2EDetail;
import me.obteno.io.architecture.c2e.detail.domain.usecase.SendPushAgainC2E;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.data.Account;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.shared.user.LoginUser;

/**
 * 공지사항 세부 화면 처리
 * 사용자 권한 구분, UI hide/show 처리 로직
 */
public class C2ENoticeDetailPresenter implements NoticeDetailPresenter {

    /**
     * The executor and use cases are fixed at construction, and each request goes through
     * useCaseHandler.execute with a matching request object and callback.
     */
    public final UseCaseExecutor useCaseHandler;
    public final GetC2EDetail getC2EDetailUseCase;
    public final GetMgmtC2EDetail getMgmtC2EDetailUseCase;
    public final ConfirmC2E confirmC2EUseCase;
    public final SendPushAgainC2E sendPushAgainC2EUseCase;


    /**
     * Read once from Account in the constructor; when it is null, attachContext skips the profile
     * image.
     */
    public LoginUser loginUser;
    /**
     * The last detail bound by bindNoticeDetail; it is null until a load succeeds, and
     * showNoticeDetail passes it on as it is.
     */
    public NoticeDetailData noticeDetail;


    /**
     * Set by start; load, confirmReceipt, sendPushAgain and getC2eId all read its id, so start
     * must run before any of them.
     */
    public C2E c2e;
    /**
     * When true, the management detail use case is used and the count, push and recall fields are
     * bound as well.
     */
    public boolean isManagement;

    /**
     * Stored by attachContext and used only for attachment downloads.
     */
    public Context context;
    /**
     * Null before setView or onResult and after onDismiss.
     */
    public NoticeDetailView view;

    @Inject
    public C2ENoticeDetailPresenter(UseCaseExecutor useCaseHandler, GetC2EDetail getC2EDetail
            , GetMgmtC2EDetail getMgmtC2EDetail, ConfirmC2E confirmC2E, SendPushAgainC2E sendPushAgainC2E) {

        // checkNotNull throws a NullPointerException with the given message, so a missing
        // dependency fails at construction rather than at the first request.
        this.useCaseHandler = checkNotNull(useCaseHandler, "useCaseHandler cannot be null");
        getC2EDetailUseCase = checkNotNull(getC2EDetail, "getC2EDetail cannot be null");
        getMgmtC2EDetailUseCase = checkNotNull(getMgmtC2EDetail, "getMgmtC2EDetail cannot be null");
        confirmC2EUseCase = checkNotNull(confirmC2E, "confirmC2E cannot be null");
        sendPushAgainC2EUseCase = checkNotNull(sendPushAgainC2E, "SendPushAgainC2E cannot be null");

        loginUser = Account.getLoginUser();
    }

    @Override
    public void onResult(Object result) {
        // The lifecycle result is cast directly to NoticeDetailView; an object of any other type
        // throws a ClassCastException.
        setView((NoticeDetailView) result);
    }

    public void load() {
        loadDetail(true);
    }

    /**
     * showProgress decides whether the indicator is turned on here and turned off on success; the
     * error callbacks only call showLoadError.
     */
    public final void loadDetail(boolean showProgress) {
        if (showProgress) {
            view.showProgress(true);
        }

        if (isManagement) {
            GetMgmtC2EDetail.GetMgmtC2EDetailRequest requestValue = new GetMgmtC2EDetail.GetMgmtC2EDetailRequest(c2e.getC2eId());
            useCaseHandler.execute(getMgmtC2EDetailUseCase, requestValue,
                    new UseCase.UseCaseCallback<GetMgmtC2EDetail.GetMgmtC2EDetailResponse>() {
                        @Override
                        public void onSuccess(GetMgmtC2EDetail.GetMgmtC2EDetailResponse response) {
                            // A result that arrives after onDismiss, or while the view is
                            // inactive, is dropped, and so is the progress reset.
                            if (view != null && view.isActive()) {

                                if (showProgress) {
                                    view.showProgress(false);
                                }

                                NoticeDetailData noticeDetail = response.getDetail();

                                // A successful call that returns no detail is shown as not found
                                // rather than as a load error.
                                if (noticeDetail != null) {
                                    bindMgmtNoticeDetail(noticeDetail);
                                } else {
                                    view.showNotFound();
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (view != null && view.isActive()) {
                                view.showLoadError();
                            }
                        }
                    });
        } else {
            GetC2EDetail.GetC2EDetailRequest requestValue = new GetC2EDetail.GetC2EDetailRequest(c2e.getC2eId());
            useCaseHandler.execute(getC2EDetailUseCase, requestValue,
                    new UseCase.UseCaseCallback<GetC2EDetail.GetC2EDetailResponse>() {
                        @Override
                        public void onSuccess(GetC2EDetail.GetC2EDetailResponse response) {
                            if (view != null && view.isActive()) {

                                if (showProgress) {
                                    view.showProgress(false);
                                }

                                NoticeDetailData noticeDetail = response.getDetail();

                                // Receipt is confirmed only after a detail has bound, so an item
                                // that fails to load or comes back empty is not confirmed from
                                // here.
                                if (noticeDetail != null) {

                                    bindNoticeDetail(noticeDetail);

                                    confirmReceipt();

                                } else {
                                    view.showNotFound();
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            if (view != null && view.isActive()) {
                                view.showLoadError();
                            }
                        }
                    });
        }
    }

    /**
     * 보낸 공지사항이 아닌 경우 관련 정보 바인딩
     */
    public final void bindNoticeDetail(NoticeDetailData noticeDetail) {
        // The detail is stored first so that showNoticeDetail can hand it to the view later.
        this.noticeDetail = noticeDetail;
        view.setUserRegImage(noticeDetail.USER_REG_IMG);
        view.setCategoryName(noticeDetail.CATEGORY_NAME);
        view.setTitle(noticeDetail.TITLE);
        view.setContents(noticeDetail.CONTENTS);
        view.setSendDate(noticeDetail.SEND_DT);
        // The comment count is always passed; the second argument, from IS_USE_COMMENT through
        // AppUtils.isOne, tells the view whether comments are enabled.
        view.setCommentCount(noticeDetail.COMMENT_CNT, AppUtils.isOne(noticeDetail.IS_USE_COMMENT));

        // Images and files are bound only when their flags pass isOne; otherwise no call is made
        // for them.
        if (AppUtils.isOne(noticeDetail.IS_ATTACH_IMG)) {
            view.showAttachImages(noticeDetail.attachImgList);
        }

        if (AppUtils.isOne(noticeDetail.IS_ATTACH_FILE)) {
            view.setAttachFiles(noticeDetail.attachFileList);
        }
    }

    /**
     * 보낸 공지사항인 경우 관련 정보 바인딩
     */
    public final void bindMgmtNoticeDetail(NoticeDetailData noticeDetail) {
        // Reuses the recipient binding, which also sets noticeDetail, and then adds the
        // sender-only data.
        bindNoticeDetail(noticeDetail);

        int total = noticeDetail.RECIPIENT_CNT;
        int count = noticeDetail.CONFIRM_CNT;
        // Unconfirmed is total minus confirmed; for example, 10 recipients with 7 confirmations
        // gives setAnswerCounts(7, 3).
        int uncount = total - count;
        view.setAnswerCounts(count, uncount);

        // Re-push is offered only when the notice allows push and someone is still unconfirmed;
        // with 10 of 10 confirmed, uncount is 0 and the state is false.
        view.setSendPushState(AppUtils.isOne(noticeDetail.IS_SEND_PUSH) && uncount > 0, uncount);

        if (AppUtils.isOne(noticeDetail.IS_RECALL)) {
            view.setRecallDate(noticeDetail.RECALL_DT);
        }
    }

    /**
     * 수신 확인 후 isConfirm 값을 1로 업데이트
     */
    public final void confirmReceipt() {
        // Skips the request when the item is already confirmed, so later reloads do not send it
        // again.
        if (AppUtils.isOne(c2e.getIsConfirm())) {
            return;
        }

        ConfirmC2E.ConfirmC2ERequest requestValues = new ConfirmC2E.ConfirmC2ERequest(c2e.getC2eId());
        useCaseHandler.execute(confirmC2EUseCase, requestValues,
                new UseCase.UseCaseCallback<ConfirmC2E.ConfirmC2EResponse>() {
                    @Override
                    public void onSuccess(ConfirmC2E.ConfirmC2EResponse response) {
                        // Only the local item is marked as confirmed; nothing is sent to the view,
                        // so this callback does not need a view.
                        c2e.setIsConfirm(1);
                    }

                    @Override
                    public void onError(String message) {
                        // C2E 상태를 confirmed로 업데이트 하지 않음
                    }
                });
    }

    public void setView(NoticeDetailView view) {
        this.view = view;
    }

    @Override
    public C2E getC2E() {
        return c2e;
    }

    @Override
    public void showNoticeDetail() {
        view.showNoticeDetail(noticeDetail);
    }

    @Override
    public void start(Context context, C2E c2e, Boolean isManagement) {
        this.c2e = c2e;
        this.isManagement = isManagement;

        // attachContext starts the load, which is why both fields are assigned before it.
        attachContext(context);
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        if (loginUser != null) {
            view.setProfileImage(loginUser.ProfileImage);
        }
        // Every attach reloads with the progress indicator shown.
        load();
    }

    @Override
    public void sendPushAgain() {
        // These callbacks check view for null, since they may finish after onDismiss.
        view.showProgress(true);

        // The request is built from the item id set by start.
        SendPushAgainC2E.SendPushAgainC2ERequest requestValues = new SendPushAgainC2E.SendPushAgainC2ERequest(c2e.getC2eId());
        useCaseHandler.execute(sendPushAgainC2EUseCase, requestValues,
                new UseCase.UseCaseCallback<SendPushAgainC2E.SendPushAgainC2EResponse>() {
                    @Override
                    public void onSuccess(SendPushAgainC2E.SendPushAgainC2EResponse response) {
                        if (view != null) {
                            view.showProgress(false);
                            view.showPushSent();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (view != null) {
                            view.showProgress(false);
                            view.showPushError(message);
                        }
                    }
                });
    }

    /**
     * Uses the context stored by attachContext and hands the file name and file value to
     * DownloadUtils as they are.
     */
    @Override
    public void downloadAttachment(AttachFileData attachFileData) {
        // 다운로드 처리
        DownloadUtils.getInstance().download(context, attachFileData.ATTACH_FILE_NAME, attachFileData.ATTACH_FILE);
    }

    @Override
    public String getC2eId() {
        return c2e.getC2eId();
    }

    @Override
    public void onDismiss() {
        // With the view cleared, pending callbacks become no-ops, and direct calls such as
        // showNoticeDetail need a new setView first.
        view = null;
    }
}
