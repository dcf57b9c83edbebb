/*
 * Asks the repository whether a user id and password pair is valid and passes back the list it
 * returns. The request is built like a password change: a SALT string from server time, plus an
 * INFO entry holding the id and password as JSON encrypted with AesCipher under a key derived from
 * a fixed seed and that salt. A null map from RequestValues ends the call with an empty error
 * code. Otherwise repository errors and results go straight to the use case callback.
 */
package me.obteno.io.architecture.setting.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.datetime.ServerTimeSync;
import crypto.AesCipher;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.ui.util.IOToast;

public class CheckValidPassword extends UseCase<CheckValidPassword.RequestValues, CheckValidPassword.ValidationResult> {

    private final CommonRepository repository;

    @Inject
    public CheckValidPassword(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {

        HashMap map = requestValues.buildRequestMap();

        if (map == null) {
            getUseCaseCallback().onError("");
            return;
        }

        repository.checkPasswordValid(
                map,
                new CommonDataSource.PwdValidCheckRequestCallback() {
                    @Override
                    public void onError(String errorCode) {
                        getUseCaseCallback().onError(errorCode);
                    }

                    @Override
                    public void onSuccess(List list) {
                        // The repository's list is wrapped as is, with no copy and no check of its
                        // contents.
                        ValidationResult r = new ValidationResult(list);
                        getUseCaseCallback().onSuccess(r);
                    }
                });
    }

    /**
     * Holds the raw list from the validity check. Its element type is not fixed here, and
     * getResults returns the same reference as the public field.
     */
    public static final class ValidationResult implements UseCase.ResponseValue {

        public final List results;

        public ValidationResult(List result) {
            results = result;
        }

        public List getResults() { return results;}
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String userId;

        public final String password;

        public RequestValues(String userId, String password) {
            this.userId = userId;
            this.password = password;
        }

        /**
         * Returns the SALT and INFO entries, or null if serialization or encryption fails, after
         * printing the exception and showing a toast. Callers must treat null as failure.
         */
        public HashMap buildRequestMap() {
            HashMap map = new HashMap();

            REQUEST_INFO info = new REQUEST_INFO();
            info.ID = userId;
            info.PWD = password;

            // One salt string is both sent as is and used for key derivation. For example, a time
            // of 123456 ms gives "123456" for both.
            String salt = Long.toString(ServerTimeSync.getNow().getMillis());
            map.put("SALT", salt);

            try {
                final String json = toJsonString(info);

                final String key = AesCipher.deriveKey("KEY_SEED_PLACEHOLDER_0123456789A", salt);

                final AesCipher aesCipher
                        = new AesCipher(
                        key,
                        "IV_PLACEHOLDER16");

                String hash = aesCipher.encrypt(json);
                map.put("INFO", hash);

            } catch (Exception e) {  // the cipher failures, which AesCipher throws undeclared
               e.printStackTrace();

               IOToast.makeFromText(IOApp.getLocalizedContext(), e.toString()).show();
                return null;
            }

            return map;
        }

        public String toJsonString(Object obj) {
            return new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .disableHtmlEscaping()
                    .create()

                    .toJson(obj);
        }

        /**
         * Only ID and PWD are written to the JSON that gets encrypted.
         */
        public static final class REQUEST_INFO implements Serializable
        {
            private static final long serialVersionUID = -6800821900170984198L;

            @SerializedName("ID")
            @Expose
            public String ID;

            @SerializedName("PWD")
            @Expose
            public String PWD;
        }
    }
}
