/*
 * Runs a survey detail screen for a C2E item, split by the isManagement flag into a sender path
 * and a recipient path. startSurvey stores the item and the flag. attachContext then sets the
 * screen title, builds the remaining-time formatter from string resources and loads the detail.
 * Success callbacks bind the common fields, then the status that depends on the deadline, the
 * counts and the attachment flags. Deadlines are compared with ServerTimeSync's current time, and
 * the remaining time is printed as days, hours and minutes. The survey-opening entry points work
 * on the noticeDetail stored by the last successful load, so they depend on a finished load.
 */
package me.obteno.io.architecture.c2e.detail;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import javax.inject.Inject;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import app.download.DownloadUtils;
import logging.Logger;
import prefs.PreferenceStore;
import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.c2e.detail.domain.usecase.ConfirmC2E;
import me.obteno.io.architecture.c2e.detail.domain.usecase.GetC2EDetail;
import me.obteno.io.architecture.c2e.detail.domain.usecase.GetMgmtC2EDetail;
import me.obteno.io.architecture.c2e.detail.domain.usecase.SendPushAgainC2E;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.data.G;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyAnswer;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import me.obteno.io.cps.R;

/**
 * Every screen update goes to the NoticeDetailView2 held in view; the methods overridden from
 * C2ESurveyDetailView are this class's entry points.
 */
public class C2ESurveyDetailPresenter implements C2ESurveyDetailView {

    /**
     * The executor and use cases are fixed at construction; each one is checked for null the same
     * way as in the notice presenter.
     */
    public final UseCaseExecutor useCaseHandler;
    public final GetC2EDetail getC2EDetailUseCase;
    public final GetMgmtC2EDetail getMgmtC2EDetailUseCase;
    public final ConfirmC2E confirmC2EUseCase;
    public final SendPushAgainC2E sendPushAgainC2EUseCase;


    /**
     * Built in attachContext and null before it; a bind that reaches a remaining-time branch
     * prints through it.
     */
    public PeriodFormatter periodFormatter;
    /**
     * Replaced on each successful bind. openWorkplace, openSurvey, showPermissionRequest and
     * showShareSheet all use it.
     */
    public NoticeDetailData noticeDetail;

    public C2E c2e;
    public boolean isManagement;

    /**
     * Used for resource strings and attachment downloads.
     */
    public Context context;

    /**
     * Null before setView or onResult and after onDismiss.
     */
    public NoticeDetailView2 view;

    @Inject
    public C2ESurveyDetailPresenter(UseCaseExecutor useCaseHandler, GetC2EDetail getC2EDetail
            , GetMgmtC2EDetail getMgmtC2EDetail, ConfirmC2E confirmC2E, SendPushAgainC2E sendPushAgainC2E) {

        this.useCaseHandler = checkNotNull(useCaseHandler, "useCaseHandler cannot be null");
        getC2EDetailUseCase = checkNotNull(getC2EDetail, "getC2EDetail cannot be null");
        getMgmtC2EDetailUseCase = checkNotNull(getMgmtC2EDetail, "getMgmtC2EDetail cannot be null");
        confirmC2EUseCase = checkNotNull(confirmC2E, "confirmC2E cannot be null");
        sendPushAgainC2EUseCase = checkNotNull(sendPushAgainC2E, "SendPushAgainC2E cannot be null");


    }

    @Override
    public void onResult(Object result) {
        // The lifecycle result is cast directly to NoticeDetailView2; any other type throws a
        // ClassCastException.
        setView((NoticeDetailView2) result);
    }

    /**
     * Precondition: view and c2e must be set (startSurvey then attachContext), or this throws
     * before any request goes out.
     */
    private void loadDetail(final boolean showProgress){
        // The refresh indicator is turned off only on success; onError shows the error without
        // touching it.
        if (showProgress) {
            view.showRefresh(true);
        }

        if (isManagement) {
            GetMgmtC2EDetail.GetMgmtC2EDetailRequest requestValue = new GetMgmtC2EDetail.GetMgmtC2EDetailRequest(c2e.getC2eId());
            useCaseHandler.execute(getMgmtC2EDetailUseCase, requestValue,
                    new UseCase.UseCaseCallback<GetMgmtC2EDetail.GetMgmtC2EDetailResponse>() {
                        @Override
                        public void onSuccess(GetMgmtC2EDetail.GetMgmtC2EDetailResponse response) {
                            // Results that arrive after onDismiss, or while the view is inactive,
                            // are dropped.
                            if (view != null && view.isActive()) {

                                if (showProgress) {
                                    view.showRefresh(false);
                                }

                                // As on the recipient path, a null detail hides the content.
                                if (response.getDetail() != null) {
                                    bindMgmtNoticeDetail(response.getDetail());
                                } else {
                                    view.hideContent();
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (view != null && view.isActive()) {
                                view.showError();
                            }
                        }
                    });
        }
        else {
            GetC2EDetail.GetC2EDetailRequest requestValue = new GetC2EDetail.GetC2EDetailRequest(c2e.getC2eId());
            useCaseHandler.execute(getC2EDetailUseCase, requestValue,
                    new UseCase.UseCaseCallback<GetC2EDetail.GetC2EDetailResponse>() {
                        @Override
                        public void onSuccess(GetC2EDetail.GetC2EDetailResponse response) {
                            if (view != null && view.isActive()) {

                                if (showProgress) {
                                    view.showRefresh(false);
                                }

                                // Confirmation is requested only after a recipient detail has
                                // bound, never on the sender path.
                                if (response.getDetail() != null) {

                                    bindNoticeDetail(response.getDetail());

                                    confirmReceipt();

                                } else {
                                    view.hideContent();
                                }
                            }

                        }

                        @Override
                        public void onError(String error) {
                            if (view != null && view.isActive()) {
                                view.showError();
                            }
                        }
                    });
        }
    }

    /**
     * Both attachContext and refresh load through here, always with the refresh indicator shown.
     */
    public void reloadDetail(){
        loadDetail(true);
    }

    /**
     * 기본 정보 표시
     */
    public final void bindCommonFields() {
        // Passes the registrant image, category, title, contents and send date fields to the view
        // in this order; both bind methods set noticeDetail before calling it.
        view.showDate(noticeDetail.USER_REG_IMG);
        view.showUrl(noticeDetail.CATEGORY_NAME);
        view.showToast(noticeDetail.TITLE);
        view.showWriter(noticeDetail.CONTENTS);
        view.showBody(noticeDetail.SEND_DT);
    }

    /**
     * 보낸 공지사항이 아닌 경우 관련 정보 바인딩
     */
    private void bindNoticeDetail(NoticeDetailData noticeDetail) {
        this.noticeDetail = noticeDetail;
        bindCommonFields();

        // DEADLINE_DT is parsed as an ISO date-time; when the result is null, isDeadlinePassed
        // returns false and the survey counts as open.
        DateTime deadLine = DateTimeUtils.parseDate(this.noticeDetail.DEADLINE_DT, DateTimeUtils.ISO_DATE_TIME);
        boolean isDeadLine = isDeadlinePassed(deadLine);
        // There are four states: answered and closed, answered and open, unanswered and closed,
        // and unanswered and open; only the last one prints a remaining time.
        if (AppUtils.isOne(noticeDetail.IS_ANSWER)) {
            // deadline 여부에 따른 설문 상태 뷰 호출
            if (isDeadLine) {
                view.showAttachmentInfo(noticeDetail.DEADLINE_DT, noticeDetail.SEND_DT);
            } else {
                view.showTitleAndBody(noticeDetail.DEADLINE_DT, noticeDetail.SEND_DT);
            }

        } else {
            if (isDeadLine) {
                view.showCategory(noticeDetail.DEADLINE_DT);
            } else {
                // The period runs from server now to the deadline; for example, 1 day 3 hours 20
                // minutes ahead prints "- " followed by 1, the day suffix, 3, the hour suffix, 20
                // and the minute suffix.
                Period p = new Period(ServerTimeSync.getNow(), deadLine, PeriodType.dayTime());
                view.showDateInfo(noticeDetail.DEADLINE_DT, periodFormatter.print(p));
            }
        }

        if (AppUtils.isOne(noticeDetail.IS_ATTACH_IMG)) {
            view.showRecipients(noticeDetail.attachImgList);
        }

        // The same IS_WORKPLACE_ONLY flag makes showShareSheet send recipients to authentication.
        if (AppUtils.isOne(noticeDetail.IS_WORKPLACE_ONLY)) {
            view.hideLoading();
        }

        if (AppUtils.isOne(noticeDetail.IS_ATTACH_FILE)) {
            view.showAttachments(noticeDetail.attachFileList);
        }

        // showPinState(false) is called only when there are no contents and IS_ATTACH_FILE is
        // zero; if either is present the call is skipped.
        if(TextUtils.isEmpty(this.noticeDetail.CONTENTS)&& AppUtils.isZero(noticeDetail.IS_ATTACH_FILE)){
            view.showPinState(false);
        }
    }

    /**
     * 보낸 공지사항인 경우 관련 정보 바인딩
     */
    private void bindMgmtNoticeDetail(NoticeDetailData noticeDetail) {
        // The sender path sends no confirmation, and it shows the deadline state through showLink
        // or showWriterInfo instead of the answered and unanswered split.
        this.noticeDetail = noticeDetail;
        bindCommonFields();

        DateTime deadLine = DateTimeUtils.parseDate(this.noticeDetail.DEADLINE_DT, DateTimeUtils.ISO_DATE_TIME);
        boolean isDeadLine = isDeadlinePassed(deadLine);
        if (isDeadLine) {
            view.showLink(noticeDetail.DEADLINE_DT);
        }else {
            Period p = new Period(ServerTimeSync.getNow(), deadLine, PeriodType.dayTime());
            view.showWriterInfo(noticeDetail.DEADLINE_DT, periodFormatter.print(p));
        }

        int total = noticeDetail.RECIPIENT_CNT;
        int count = noticeDetail.ANSWER_CNT;
        // Non-answering recipients are total minus answers; for example, 20 recipients with 15
        // answers gives showCounts(15, 5).
        int uncount = total - count;
        view.showCounts(count, uncount);
        // The state is true only when push is allowed, someone has not answered and the deadline
        // has not passed; after the deadline it is false even when uncount is 5.
        view.updateLikeState(AppUtils.isOne(noticeDetail.IS_SEND_PUSH) && uncount > 0 && !isDeadLine, uncount);
        if (AppUtils.isOne(noticeDetail.IS_ATTACH_IMG)) {
            view.showRecipients(noticeDetail.attachImgList);
        }

        if (AppUtils.isOne(noticeDetail.IS_WORKPLACE_ONLY)) {
            view.hideLoading();
        }

        // The recall date is shown only when IS_RECALL passes isOne.
        if (AppUtils.isOne(noticeDetail.IS_RECALL)) {
            view.showTitle(noticeDetail.RECALL_DT);
        }

        if (AppUtils.isOne(noticeDetail.IS_ATTACH_FILE)) {
            view.showAttachments(noticeDetail.attachFileList);
        }

        if(TextUtils.isEmpty(this.noticeDetail.CONTENTS)&& AppUtils.isZero(noticeDetail.IS_ATTACH_FILE)){
            view.showPinState(false);
        }
    }

    /**
     * 수신 확인 후 isConfirm 값을 1로 업데이트
     */
    private void confirmReceipt() {
        // An item that is already confirmed sends no request.
        if (AppUtils.isOne(c2e.getIsConfirm())) {
            return;
        }

        ConfirmC2E.ConfirmC2ERequest requestValues = new ConfirmC2E.ConfirmC2ERequest(c2e.getC2eId());
        useCaseHandler.execute(confirmC2EUseCase, requestValues,
                new UseCase.UseCaseCallback<ConfirmC2E.ConfirmC2EResponse>() {
                    @Override
                    public void onSuccess(ConfirmC2E.ConfirmC2EResponse response) {
                        // Only the local item is marked; failures leave it unconfirmed, so the
                        // next load tries again.
                        c2e.setIsConfirm(1);
                    }

                    @Override
                    public void onError(String message) {
                        // C2E 상태를 confirmed로 업데이트 하지 않음
                    }
                });
    }

    public void setView(NoticeDetailView2 view) {
        this.view = view;
    }

    @Override
    public C2E getC2e() {
        return c2e;
    }

    @Override
    public void showError() {
        // Hands the stored noticeDetail to view.showNoticeDetail; the value is null before any
        // successful load.
        view.showNoticeDetail(noticeDetail);
    }

    @Override
    public void startSurvey(Context context, C2E c2e, Boolean isManagement) {
        // Both fields must be set before attachContext, because it reads isManagement and
        // loading reads c2e.
        this.c2e = c2e;
        this.isManagement = isManagement;

        attachContext(context);
    }

    /**
     * workplace 지정 후 설문 열기
     */
    @Override
    public void openWorkplace(final Activity activity, WorkplaceLegacy workplace) {
        // The chosen workplace id is written into the stored detail so that it travels with it to
        // the survey; a null workplace keeps the current id.
        if (workplace != null) {
            noticeDetail.WORKPLACE_ID = workplace.WORKPLACE_ID;
        }
        openSurvey(activity);
    }

    /**
     * 설문 화면 열기
     */
    public final void openSurvey(Activity activity) {
        // The TypeToken supplies the generic map type needed to read the saved temporary answers
        // back from PreferenceStore.
        Type type = new com.google.gson.reflect.TypeToken<HashMap<String, SurveyAnswer>>() {}.getType();
        HashMap<String, SurveyAnswer> tempAnswerMap = (HashMap<String, SurveyAnswer>) PreferenceStore.getInstance().getObject("DB_KEY_TEMP_SURVEY", type);

        // 임시 저장된 답변이 있는 경우
        if (tempAnswerMap != null && tempAnswerMap.get(noticeDetail.C2E_ID) != null) {
            // If a temporary answer exists for this C2E_ID, showNoticeNotFound is called instead
            // of navigating; a null map or a missing entry opens the survey with 0 as the third
            // argument.
            view.showNoticeNotFound();
        } else {
            AppNavigator.openSurvey(activity, noticeDetail, 0);
        }
    }

    /**
     * 마감일 체크
     */
    public final boolean isDeadlinePassed(DateTime dueDate) {

        // A missing deadline counts as not passed.
        if (dueDate == null){
            return false;
        }

        DateTime now = ServerTimeSync.getNow();
        Logger.i("####", "now "+now.toString()+"  deadLine "+dueDate.toString());
        // The check is strict, so at the exact deadline instant the survey still counts as open.
        return now.isAfter(dueDate);
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        if (isManagement) {
            // The title string is chosen by the isManagement flag.
            view.showImage(context.getString(R.string.survey_management_title));
        } else {
            view.showImage(context.getString(R.string.survey_title));
        }

        // printZeroNever leaves out zero fields, so 0 days 2 hours 5 minutes prints only the hour
        // and minute parts after the "- " literal. The day and hour suffixes carry a trailing
        // space.
        periodFormatter = new PeriodFormatterBuilder().printZeroNever().
                appendLiteral("- ").
                appendDays().
                appendSuffix(context.getString(R.string.period_day_suffix)+" ").
                appendHours().
                appendSuffix(context.getString(R.string.period_hour_suffix)+" ").
                appendMinutes().
                appendSuffix(context.getString(R.string.period_minute_suffix)).
                toFormatter();

        // Loads last, after the formatter exists, because an open deadline is printed through it.
        reloadDetail();
    }

    @Override
    public void loadMore() {
        // Like loadDetail, these callbacks check view, so a result arriving after onDismiss is
        // dropped.
        view.showRefresh(true);

        // Unlike loadDetail, these results are shown even while the view is inactive, as long as
        // it is still attached.
        SendPushAgainC2E.SendPushAgainC2ERequest requestValues = new SendPushAgainC2E.SendPushAgainC2ERequest(c2e.getC2eId());
        useCaseHandler.execute(sendPushAgainC2EUseCase, requestValues,
                new UseCase.UseCaseCallback<SendPushAgainC2E.SendPushAgainC2EResponse>() {
                    @Override
                    public void onSuccess(SendPushAgainC2E.SendPushAgainC2EResponse response) {
                        if (view != null) {
                            view.showRefresh(false);
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (view != null) {
                            view.showRefresh(false);
                            view.showMessage(message);
                        }
                    }
                });
    }

    @Override
    public void openAttachment(AttachFileData film) {
        // 다운로드 처리
        DownloadUtils.getInstance().download(context, film.ATTACH_FILE_NAME, film.ATTACH_FILE);
    }

    @Override
    public void showPermissionRequest(Activity activity, boolean isRestore) {
        // needRestore is set on the stored detail so it travels with it; the survey then opens
        // with 0 as the third argument.
        noticeDetail.needRestore = isRestore;
        AppNavigator.openSurvey(activity, noticeDetail, 0);
    }

    @Override
    public void showShareSheet(Activity activity) {
        // 직장 인증이 필요한 경우
        if (AppUtils.isOne(noticeDetail.IS_WORKPLACE_ONLY) && !isManagement) {
            // Recipients of a workplace-only survey go to authentication with
            // G.AUTH_MODE.AUTH_WIFI_PLACE instead of the survey; senders skip this check.
            AppNavigator.openAuthentication(activity, G.AUTH_MODE.AUTH_WIFI_PLACE, context.getString(R.string.workplace_auth_required));
        } else {
            // 기타 처리 - 작성자 또는 참여자
            if (isManagement) {
                // Senders open the survey with 1 directly, without the temporary-answer check in
                // openSurvey.
                AppNavigator.openSurvey(activity, noticeDetail, 1);
            } else {
                    openSurvey(activity);
            }
        }
    }

    @Override
    public void refresh() {
        // Same as reloadDetail, so the refresh indicator is shown.
        reloadDetail();
    }

    @Override
    public void onDismiss() {
        // Once the view is cleared, pending load and push callbacks do nothing.
        view = null;
    }
}
