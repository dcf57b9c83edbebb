/*
 * Changes the user's password through the repository. executeUseCase asks RequestValues for a
 * request map. If the map is null it reports an empty error code and stops. Otherwise it forwards
 * the repository's error or success to the use case callback. The map holds a SALT string taken
 * from server time, and an INFO entry with the current and new password as JSON, encrypted with
 * AesCipher under a key derived from a fixed seed and that salt.
 */
package me.obteno.io.architecture.setting.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;
import app.datetime.ServerTimeSync;
import crypto.AesCipher;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.ui.util.IOToast;

public class ChangePassword extends UseCase<ChangePassword.RequestValues, ChangePassword.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public ChangePassword(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {

        // A null map means encryption already failed and was shown as a toast. The empty string is
        // the only error code this path sends.
        HashMap map = requestValues.buildRequestMap();

        if (map == null) {
            getUseCaseCallback().onError("");
            return;
        }

        repository.changePassword(
                map,
                new CommonDataSource.RequestCallback() {
                    @Override
                    public void onError(String errorCode) {
                        getUseCaseCallback().onError(errorCode);
                    }

                    @Override
                    public void onSuccess() {
                        // Success carries no data, so an empty ResponseValue is passed on.
                        ResponseValue r = new ResponseValue();
                        getUseCaseCallback().onSuccess(r);
                    }
                });
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public final String currentPassword;

        public final String newPassword;

        public RequestValues(String currentPassword, String newPassword) {
            this.currentPassword = currentPassword;
            this.newPassword = newPassword;
        }

        /**
         * Returns a map with exactly two entries, SALT and INFO. Returns null when JSON conversion
         * or encryption throws, after printing the exception and showing it in a toast.
         */
        public HashMap buildRequestMap() {
            HashMap map = new HashMap();

            REQUEST_INFO info = new REQUEST_INFO();
            info.PWD = currentPassword;
            info.NEW_PWD = newPassword;

            // The same salt string is sent as is and used to derive the key, so it must be
            // computed once and not read again between the two steps. For example, a server time
            // of 123456 ms gives "123456" for both.
            String salt = Long.toString(ServerTimeSync.getNow().getMillis());
            map.put("SALT", salt);

            try {
                final String json = AppUtils.toJsonString(info);

                final String key = AesCipher.deriveKey("KEY_SEED_PLACEHOLDER_0123456789A", salt);

                final AesCipher aesCipher
                        = new AesCipher(
                        key,
                        "IV_PLACEHOLDER16");

                // Despite the variable name, the value is the output of encrypt on the JSON, not a
                // hash.
                String hash = aesCipher.encrypt(json);
                map.put("INFO", hash);

            } catch (Exception e) {  // the cipher failures, which AesCipher throws undeclared
               e.printStackTrace();

               IOToast.makeFromText(IOApp.getLocalizedContext(), e.toString()).show();
               return null;
            }

            return map;
        }


        /**
         * Payload with the current password in PWD and the new one in NEW_PWD. It reaches the
         * request map only as encrypted INFO, never as plain fields.
         */
        public static final class REQUEST_INFO implements Serializable
        {
            private static final long serialVersionUID = 5073620931868483198L;

            @SerializedName("PWD")
            @Expose
            public String PWD;  // 현재 비밀번호

            @SerializedName("NEW_PWD")
            @Expose
            public String NEW_PWD;  //신규 비밀번호
        }
    }
}
