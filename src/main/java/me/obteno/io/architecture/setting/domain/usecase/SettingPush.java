/*
 * Sends push notification settings to the repository as a flat map of four string entries. It
 * reports success with an empty response or forwards the repository's error code. Unlike the
 * password use cases, nothing is encrypted, and toMap never returns null, so every call reaches
 * the repository.
 */
package me.obteno.io.architecture.setting.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class SettingPush extends UseCase<SettingPush.RequestValues, SettingPush.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public SettingPush(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        repository.updatePushSetting(
                requestValues.toMap(),
                new CommonDataSource.RequestCallback() {
                    @Override
                    public void onError(String errorCode) {
                        getUseCaseCallback().onError(errorCode);
                    }

                    @Override
                    public void onSuccess() {
                        ResponseValue r = new ResponseValue();
                        getUseCaseCallback().onSuccess(r);
                    }
                });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        /**
         * All four settings are kept as strings, and this class does not check their format.
         */
        public final String usePushNotification;

        public final String pushNoDistTimezone;

        public final String pushNoDistStart;

        public final String pushNoDistEnd;

        public RequestValues(String usePushNotification, String pushNoDistTimezone, String pushNoDistStart, String pushNoDistEnd) {
            this.usePushNotification = usePushNotification;
            this.pushNoDistTimezone = pushNoDistTimezone;
            this.pushNoDistStart = pushNoDistStart;
            this.pushNoDistEnd = pushNoDistEnd;
        }

        /**
         * Keys are fixed request names and values are copied as given. Because HashMap accepts
         * null values, a missing setting stays in the map as a null entry rather than being left
         * out.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put("IS_USE_PUSH_NOTI", usePushNotification);
            map.put("IS_PUSH_NO_DIST_TZ", pushNoDistTimezone);
            map.put("PUSH_NO_DIST_ST", pushNoDistStart);
            map.put("PUSH_NO_DIST_ET", pushNoDistEnd);
            return map;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

    }
}
