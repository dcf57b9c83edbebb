/*
 * Confirms notifications and loads the notification list through IORestClient, reporting each
 * outcome to a NotificationDataSource callback. The two methods deliver on different threads:
 * submitNotification observes on the Android main thread, while loadNotifications observes on an
 * RxJava io thread. Only the first callback may therefore touch views directly.
 */
package me.obteno.io.architecture.data.source.remote;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.obteno.io.architecture.data.source.NotificationDataSource;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_NOTIFICATION_LIST;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.baseHead;

public class NotificationRemoteDataSource implements NotificationDataSource {

    public NotificationRemoteDataSource() {

    }

    @Override
    public void submitNotification(HashMap map, @NonNull final RequestCallback callback) {

        // A rejected confirmation gives the header status code and an error gives the throwable's
        // text, both through onError.
        IORestClient.api().rxNotiConfirm2(map)
            .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<me.obteno.io.net.data.baseHead>() {
            @Override
            public void accept(baseHead baseHead) throws Exception {

                if(IORestClient.isSuccess(baseHead)){
                    callback.onSuccess();
                }else {
                    callback.onError(baseHead.header.STATUS_CODE);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onError(throwable.toString());
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }



    /**
     * jsonData is accepted but not sent, because rxNotiListV2 takes no arguments, so the request
     * carries no caller parameters.
     */
    @Override
    public void loadNotifications(HashMap jsonData, @NonNull final LoadCallback callback) {


        IORestClient.api().rxNotiListV2()
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<RESPONSE_NOTIFICATION_LIST>() {
                    @Override
                    public void accept(RESPONSE_NOTIFICATION_LIST value) throws Exception {

                        if(IORestClient.isSuccess(value)){
                            // body is not null-checked. A null body throws here, and RxJava routes
                            // that to the error consumer, which reports onDataNotAvailable.
                            callback.onNotificationsLoaded(value.body.LIST);
                        }else {
                            callback.onDataNotAvailable();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onDataNotAvailable();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

}
