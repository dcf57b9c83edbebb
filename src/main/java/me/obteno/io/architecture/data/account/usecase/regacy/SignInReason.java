/*
 * Sends a sign-in reason request to the server. executeUseCase asks RequestValues to build a
 * request map, then passes that map and the file path to CommonRepository.submitSignInReason. The
 * map holds a SALT entry (the current server time in milliseconds) and an INFO entry (the account,
 * device and reason fields as JSON, AES-encrypted under a key derived from that same salt). If the
 * map cannot be built, the callback gets an error at once and nothing is sent. Otherwise the
 * repository's RequestCallback is relayed to the use case callback.
 */
package me.obteno.io.architecture.data.account.usecase.regacy;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;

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

import app.datetime.ServerTimeSync;
import crypto.AesCipher;
import me.obteno.io.IOApp;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;
import me.obteno.io.ui.util.IOToast;

public class SignInReason extends UseCase<SignInReason.RequestValues, SignInReason.ResponseValue> {

    /**
     * Set once in the constructor and checked there, so it is non-null for every executeUseCase
     * call.
     */
    private final CommonRepository repository;

    @Override
    public void executeUseCase(RequestValues values) {

        // A null map means encryption failed inside buildRequestMap, which has already logged the
        // exception and shown a toast.
        HashMap maps = values.buildRequestMap();
        if (maps == null) {
            // The toast already carried the detail, so the callback gets an empty message and the
            // repository is never called.
            getUseCaseCallback().onError("");
            return;
        }

        repository.submitSignInReason(maps, values.getFilePath(), new CommonDataSource.RequestCallback() {
            @Override
            public void onError(String errorMsg) {
                getUseCaseCallback().onError(errorMsg);
            }

            @Override
            public void onSuccess() {
                // The response carries no data; reaching onSuccess is itself the result.
                ResponseValue responseValue = new ResponseValue();
                getUseCaseCallback().onSuccess(responseValue);
            }
        });

    }

    @Inject
    public SignInReason(@NonNull CommonRepository repository) {
        // checkNotNull throws NullPointerException with this message on null, so a missing
        // repository fails when the object is built, not on the first execute.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String email;
        private final String password;
        private final String deviceModel;
        private final String pushToken;
        private final String uuid;
        private final String imei;
        private final String option;
        private final String memo;
        private final String filePath;
        /**
         * Boxed from the constructor's primitive boolean, so it is never null when unboxed into
         * REQUEST_INFO.
         */
        private final Boolean isEmailCert;

        /**
         * Parameter order differs from field order: pushToken comes third and deviceModel fourth,
         * so callers must pass them in that order.
         */
        public RequestValues(String email, String password, String pushToken, String deviceModel, String uuid, String imei, String option, String memo, String filePath
                , boolean isEmailCert) {

            this.email = email;
            this.password = password;
            this.deviceModel = deviceModel;
            this.pushToken = pushToken;
            this.uuid = uuid;
            this.imei = imei;
            this.option = option;
            this.memo = memo;
            this.filePath = filePath;
            this.isEmailCert = isEmailCert;
        }

        public String getFilePath() {
            return filePath;
        }

        /**
         * Returns a map with exactly two entries, SALT and INFO, or null on any cipher failure.
         * Each call reads the server clock again, so repeated calls give different salts and
         * different ciphertexts.
         */
        public HashMap buildRequestMap() {

            HashMap map = new HashMap<>();

            // uuid is sent as DEVICE_KEY, option as REASON_TYPE and memo as REASON_DETAIL.
            RequestValues.REQUEST_INFO info = new RequestValues.REQUEST_INFO();
            info.ID = email;
            info.PWD = password;
            info.PUSH_TOKEN = pushToken;
            info.DEVICE_MODEL = deviceModel;
            info.DEVICE_KEY = uuid;
            info.REASON_TYPE = option;
            info.REASON_DETAIL = memo;
            // These two values are constants, the same for every request.
            info.APP_ID = "me.obteno.io.cps";
            info.PUSH_TYPE = "1";
            info.IS_EMAIL_CERT = isEmailCert;

            // For example, 1234567890123 ms becomes the salt "1234567890123". The same string is
            // sent as SALT and passed to deriveKey, which ties the key to this request's SALT
            // value.
            String salt = Long.toString(ServerTimeSync.getNow().getMillis());
            map.put("SALT", NET.createTextBody(salt));

            try {
                // The JSON keys come from the @SerializedName names on REQUEST_INFO.
                String infoStr = AppUtils.toJsonString(info);
                // The AES key is derived from the fixed key and the time-based salt
                String authKey = AesCipher.deriveKey("KEY_PLACEHOLDER_KEY_PLACEHOLDER_", salt);

                AesCipher aes = new AesCipher(authKey, "IV_PLACEHOLDER__");
                // Only this ciphertext goes into the map; the plain JSON is never sent.
                String code = aes.encrypt(infoStr);

                map.put("INFO", NET.createTextBody(code));
                return map;

            } catch (Exception e) {  // the cipher failures, which AesCipher throws undeclared
                e.printStackTrace();
                // Shows the exception text to the user, then falls through to return null.
                IOToast.makeFromText(IOApp.getLocalizedContext(), e.toString()).show();
            }

            return null;
        }

        public static final class REQUEST_INFO implements Serializable {

            private static final long serialVersionUID = -2538040266010562841L;

            @Expose
            @SerializedName("ID")
            public String ID;
            @Expose
            @SerializedName("PWD")
            public String PWD;
            @Expose
            @SerializedName("PUSH_TOKEN")
            public String PUSH_TOKEN;
            @Expose
            @SerializedName("PUSH_TYPE")
            public String PUSH_TYPE;
            @Expose
            @SerializedName("DEVICE_MODEL")
            public String DEVICE_MODEL;
            @Expose
            @SerializedName("DEVICE_KEY")
            public String DEVICE_KEY;
            @Expose
            @SerializedName("APP_ID")
            public String APP_ID;
            @Expose
            @SerializedName("REASON_TYPE")
            public String REASON_TYPE;
            @Expose
            @SerializedName("REASON_DETAIL")
            public String REASON_DETAIL;
            /**
             * A primitive, so it is always written as true or false.
             */
            @SerializedName("IS_EMAIL_CERT")
            @Expose()
            public boolean IS_EMAIL_CERT;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

    }

}
