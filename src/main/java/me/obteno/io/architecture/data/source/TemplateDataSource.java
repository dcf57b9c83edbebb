/*
 * Declares template loading, submitting and updating, with results returned through callbacks
 * rather than return values.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.net.data.baseHead;

public interface TemplateDataSource {

    /**
     * Has no error method: results arrive in onLoaded with a header and a raw list, or as a bare
     * onSuccess.
     */
    interface TemplateCallback {

        void onLoaded(baseHead.HEADER header, List template);

        void onSuccess();
    }

    /**
     * Write calls use this callback, which carries a failure message in onError.
     */
    interface RequestCallback {

        void onSuccess();

        void onError(String msg);
    }

    void loadTemplate(HashMap<String, Object> params, TemplateCallback templatesCallback);

    void loadTemplateList(HashMap<String, Object> params, TemplateCallback templatesCallback);

    void loadTemplateDetail(HashMap<String, Object> params, TemplateCallback templatesCallback);

    void submitTemplate(HashMap parameter, RequestCallback callback);

    void loadTemplateHistory(HashMap parameter, TemplateCallback callback);

    void updateTemplate(HashMap parameter, RequestCallback callback);
}
