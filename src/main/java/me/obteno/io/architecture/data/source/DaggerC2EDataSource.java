/*
 * Declares a C2E data source: clearing, loading, reloading and saving C2E items, loading or
 * refreshing their detail, and loading surveys and uploading or submitting answers. Results come
 * back only through the nested callback interfaces.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.C2E;
import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyList;

import okhttp3.RequestBody;

public interface DaggerC2EDataSource {

    void clearC2Es();

    void loadC2Es(HashMap params, LoadC2EsCallback callback);

    void reloadC2Es(HashMap params, LoadC2EsCallback callback);

    void saveC2E(C2E c2e);

    void loadC2EDetail(HashMap params, LoadC2EDetailCallback callback);

    void refreshC2EDetail(HashMap params, LoadC2EDetailCallback callback);

    void sendC2ERequest(HashMap params, SimpleCallback callback);

    void loadC2ESurvey(HashMap params, LoadC2ESurveyCallback callback);

    void reloadC2ESurvey(HashMap params, LoadC2ESurveyCallback callback);

    void uploadAnswers(RequestBody requestBody, List answers, UploadAnswersCallback callback);

    void submitAnswers(HashMap params, UploadAnswersCallback callback);


    interface LoadC2EsCallback {
        /**
         * The flag and code are set by the implementation; this interface gives them no fixed
         * meaning.
         */
        void onSuccess(List list, boolean isFromLocal, int code);

        void onError();
    }

    interface LoadC2EDetailCallback {
        void onSuccess(NoticeDetailData noticeDetail);

        void onError();
    }

    /**
     * Declares no methods, so an implementation has nothing to override; the same holds for the
     * other empty callback interfaces here.
     */
    interface LoadC2ECommentsCallback {

    }

    interface LoadRecipientsCallback {

    }

    interface LoadC2ESurveyCallback {
        void onSuccess(SurveyList surveyList);

        void onError();
    }

    interface LoadC2ESurveyAnswerCallback {

    }

    interface LoadC2ESurveyRecipientAnswerCallback {

    }

    interface SimpleCallback {
        void onSuccess();

        void onError();
    }

    interface UploadAnswersCallback {
        void onSuccess();

        /**
         * Unlike SimpleCallback, a failure here carries a message string.
         */
        void onError(String msg);
    }
}
