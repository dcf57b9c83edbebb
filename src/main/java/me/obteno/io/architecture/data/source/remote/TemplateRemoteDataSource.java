/*
 * Sends template requests to the REST API through IORestClient and reports each outcome to a
 * callback on the Android main thread. Each of the six request methods calls one API endpoint with
 * the caller's map, observes on the main thread and branches on IORestClient.isSuccess. The
 * TemplateCallback methods report success with no payload and pass a non-success reply's header
 * and list to onLoaded. The RequestCallback methods report failure through onError. One lazily
 * created instance is shared through getInstance.
 */
package me.obteno.io.architecture.data.source.remote;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import me.obteno.io.architecture.data.source.TemplateDataSource;
import me.obteno.io.net.IORestClient;

public class TemplateRemoteDataSource implements TemplateDataSource {

    private static TemplateRemoteDataSource INSTANCE;

    /**
     * Returns the shared instance, creating it on the first call; the class holds no other state.
     */
    public static TemplateRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TemplateRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Posts the map to rxTempletUserUpdate. Success calls onSuccess with no data; a non-success
     * reply passes its header to onLoaded, with body.list when a body is present and null
     * otherwise.
     */
    @Override
    public void loadTemplate(HashMap map, TemplateCallback callback) {
        IORestClient.getApi().rxTempletUserUpdate(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {
                        // A missing body still yields onLoaded with the header, so the status can
                        // be read without a list.
                        if (result.body == null) callback.onLoaded(result.header, null);
                        else callback.onLoaded(result.header, result.body.list);
                    }
                }, error -> {
                    // A thrown error passes null for both header and list, so a null header marks
                    // a failed call rather than a server reply.
                    callback.onLoaded(null, null);
                });
    }

    /**
     * Same flow as loadTemplate, against rxTempletGroupUpdate.
     */
    @Override
    public void loadTemplateList(HashMap map, TemplateCallback callback) {
        IORestClient.getApi().rxTempletGroupUpdate(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {

                        if (result.body == null) callback.onLoaded(result.header, null);
                        else callback.onLoaded(result.header, result.body.list);
                    }
                }, error -> {
                    callback.onLoaded(null, null);
                });
    }

    /**
     * Same flow as loadTemplate, against rxTempletUserAdd.
     */
    @Override
    public void loadTemplateDetail(HashMap map, TemplateCallback callback) {
        IORestClient.getApi().rxTempletUserAdd(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {

                        if (result.body == null) callback.onLoaded(result.header, null);
                        else callback.onLoaded(result.header, result.body.list);
                    }
                }, error -> {
                    callback.onLoaded(null, null);
                });
    }

    /**
     * Posts the map to rxTempletGroupDelete and reports through a RequestCallback: onSuccess on
     * success, the header's STATUS_CODE on a non-success reply, and the error's text when the call
     * throws.
     */
    @Override
    public void submitTemplate(HashMap map, RequestCallback callback) {
        IORestClient.getApi().rxTempletGroupDelete(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                }, error -> {
                    // Throwable.toString gives the exception class name followed by its message.
                    callback.onError(error.toString());
                });
    }

    /**
     * Same flow as loadTemplate, against rxTempletGroupAdd.
     */
    @Override
    public void loadTemplateHistory(HashMap map, TemplateCallback callback) {
        IORestClient.getApi().rxTempletGroupAdd(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {

                        if (result.body == null) callback.onLoaded(result.header, null);
                        else callback.onLoaded(result.header, result.body.list);
                    }
                }, error -> {
                    callback.onLoaded(null, null);
                });
    }

    /**
     * Same flow as submitTemplate, against rxTempletUserDelete.
     */
    @Override
    public void updateTemplate(HashMap map, RequestCallback callback) {
        IORestClient.getApi().rxTempletUserDelete(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                }, error -> {
                    callback.onError(error.toString());
                });
    }
}
