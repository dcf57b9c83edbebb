/*
 * Contract for loading and storing C2E items and the recipient and survey data tied to them.
 * Results come back through callback interfaces rather than return values. Each query method takes
 * a HashMap of request parameters and a callback that reports either a result or
 * onDataNotAvailable. saveC2E and deleteAllC2Es work on stored C2E items and take no callback.
 * Several callback interfaces declare no methods.
 */
package me.obteno.io.architecture.data.source;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.C2E;
import me.obteno.io.net.data.C2ESurveyRecipientAnswerList;
import me.obteno.io.net.data.SurveyOptionList;
import me.obteno.io.net.data.UserList;

public interface C2EDataSource {
    interface SimpleCallback {

    }
    interface LoadC2EsCallback {
        /**
         * fromCached tells the caller whether the list came from an in-memory cache;
         * totalPageNumber is the page count reported by the source that produced the list.
         */
        void onC2EsLoaded(List<C2E> tasks, boolean fromCached, int totalPageNumber);

        void onDataNotAvailable();
    }
    interface LoadC2EDetailCallback {

    }
    interface LoadC2ECommentsCallback{

    }
    interface LoadRecipientsCallback {
        void onRecipientsLoaded(UserList recipientList);

        void onDataNotAvailable();
    }
    interface LoadC2ESurveyCallback {

    }
    interface LoadC2ESurveyRecipientAnswerCallback{
        void onSurveyRecipientAnswersLoaded(C2ESurveyRecipientAnswerList list);

        void onDataNotAvailable();
    }
    interface LoadC2ESurveyAnswerCallback{
        void onSurveyAnswersLoaded(SurveyOptionList list);

        void onDataNotAvailable();
    }
    interface UploadAnswersCallback {

    }




    void saveC2E(@NonNull C2E c2E);

    void deleteAllC2Es();

    void getRecipients(@NonNull HashMap<String, Object> param, @NonNull LoadRecipientsCallback callback);

    /**
     * C2ERepository reads the PAGE entry of param as a String for both list queries, so
     * implementations used with it should be called with PAGE set that way.
     */
    void getC2Es(@NonNull HashMap<String, Object> param, @NonNull LoadC2EsCallback callback);

    void getC2EsOrdered(@NonNull HashMap<String, Object> param, @NonNull LoadC2EsCallback callback);

    void getRecipientList(@NonNull HashMap<String, Object> param, @NonNull LoadRecipientsCallback callback);

    void getSurveyRecipientAnswers(@NonNull HashMap<String, Object> param, @NonNull LoadC2ESurveyRecipientAnswerCallback callback);

    void getSurveyAnswers(@NonNull HashMap<String, Object> param, @NonNull LoadC2ESurveyAnswerCallback callback);

}
