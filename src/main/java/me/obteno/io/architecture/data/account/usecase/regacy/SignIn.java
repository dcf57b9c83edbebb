/*
 * Signs a user in by packing credentials and device details into JSON, encrypting that JSON with
 * an AES key derived from a time-based salt, and sending the result through
 * CommonRepository.signIn. RequestValues builds the encrypted map, and executeUseCase sends it and
 * turns the repository callback into one of two ResponseValue shapes. If encryption fails, the
 * request stops before the repository is reached.
 */
package me.obteno.io.architecture.data.account.usecase.regacy;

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
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.account.Admin;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.DeviceHistoryData;
import me.obteno.io.ui.util.IOToast;

public class SignIn extends UseCase<SignIn.RequestValues, SignIn.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public SignIn(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValue) {
        // toEncryptedMap returns null only when serializing or encrypting threw, and by that point
        // it has already shown a toast.
        HashMap parameter = requestValue.toEncryptedMap();
        if (parameter == null) {
            // The caller is told of the failure with an empty message, and the return keeps the
            // repository from being called with no parameters.
            getUseCaseCallback().onError("");
            return;
        }

        repository.signIn(parameter, new CommonDataSource.SignInRequestCallback() {
            @Override
            public void onSuccess22(String status, DeviceHistoryData data, ArrayList itemList, String clientDisplayName) {
                ResponseValue value;
                if (data != null) {
                    value = new ResponseValue(status, data);
                } else {
                    value = new ResponseValue(status, itemList, clientDisplayName);

                }
                getUseCaseCallback().onSuccess(value);
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }

    /**
     * Holds one of two shapes: status with DeviceHistoryData, or status with an item list and a
     * client display name; getters for the shape not used return null.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
        private final String status;
        private ArrayList<Admin> itemList;
        private String clientDisplayName;
        private DeviceHistoryData data;

        public ResponseValue(String status, DeviceHistoryData data) {
            this.status = status;
            this.data = data;
        }

        /**
         * itemList arrives as a raw ArrayList and is stored as ArrayList<Admin> without a check,
         * so getItemList assumes the repository put only Admin elements in it.
         */
        public ResponseValue(String status, ArrayList itemList, String clientDisplayName) {
            this.status = status;
            this.itemList = itemList;
            this.clientDisplayName = clientDisplayName;
        }

        public String getClientDisplayName() {
            return clientDisplayName;
        }

        public DeviceHistoryData getData() {
            return data;
        }

        public ArrayList<Admin> getItemList() {
            return itemList;
        }

        public String getStatus() {
            return status;
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final String email, password, deviceModel, pushToken, uuid, imei;
        //공통
        private static final String appId = "com.example.io.cps", pushType = "1";

        /**
         * The arguments run email, password, pushToken, deviceModel, uuid, imei; because pushToken
         * and deviceModel are both Strings, swapping them still compiles but sends each value in
         * the other's JSON field.
         */
        public RequestValues(String email, String password, String pushToken, String deviceModel, String uuid, String imei) {
            this.email = email;
            this.password = password;
            this.deviceModel = deviceModel;
            this.pushToken = pushToken;
            this.uuid = uuid;
            this.imei = imei;
        }

        /**
         * Returns a map holding SALT and INFO, where INFO is the encrypted JSON of a REQUEST_INFO,
         * or returns null if serializing or encrypting throws.
         */
        public HashMap toEncryptedMap() {
            HashMap<String, String> parameter = new HashMap<>();

            REQUEST_INFO info = new REQUEST_INFO();
            info.APP_ID = appId;
            info.PUSH_TYPE = pushType;
            info.ID = email;
            info.DEVICE_KEY = uuid;
            info.PUSH_TOKEN = pushToken;
            info.PWD = password;
            info.DEVICE_MODEL = deviceModel;
            // SALT is the server-synced current time in milliseconds as a decimal string, so
            // 987654321 becomes "987654321"; it goes into the map unencrypted, and the same string
            // is passed to deriveKey below.
            String SALT = Long.toString(ServerTimeSync.getNow().getMillis());
            parameter.put("SALT", SALT);

            try {
                String plaintext = AppUtils.toJsonString(info);
                String key = AesCipher.deriveKey("KEY_PLACEHOLDER_0123456789ABCDEF", SALT);
                String IV = "IV_PLACEHOLDER16";
                // The key derived from the fixed string and SALT, together with the fixed IV,
                // configures the cipher that encrypts the JSON produced by AppUtils.toJsonString.
                AesCipher c = new AesCipher(key, IV);
                String encrypted = c.encrypt(plaintext);

                parameter.put("INFO", encrypted);
                return parameter;
            } catch (Exception e) {  // the cipher failures, which AesCipher throws undeclared
                e.printStackTrace();
                // Besides the stack trace in the log, the user sees a toast with the exception
                // text; control then falls through to return null.
                IOToast.makeFromText(IOApp.getLocalizedContext(), e.toString()).show();
            }

            // The map that already holds SALT is dropped here, so callers receive either a
            // complete map or null, never a partial map.
            return null;

        }

        public static final class REQUEST_INFO implements Serializable {

            /**
             * A fixed serialVersionUID keeps Java serialization of this class compatible when its
             * fields change.
             */
            private static final long serialVersionUID = -8765887305069561024L;

            /** 계정 id */
            @Expose
            @SerializedName("ID")
            public String ID;

            /** 계정 password */
            @Expose
            @SerializedName("PWD")
            public String PWD;

            /**
             * APP Bundle name
             */
            @Expose
            @SerializedName("APP_ID")
            public String APP_ID;

            /** device key (uuid) */
            @Expose
            @SerializedName("DEVICE_KEY")
            public String DEVICE_KEY;

            /**
             * Filled from the deviceModel constructor argument.
             */
            @Expose
            @SerializedName("DEVICE_MODEL")
            public String DEVICE_MODEL;

            /** 안드로이드: 1 */
            @Expose
            @SerializedName("PUSH_TYPE")
            public String PUSH_TYPE;

            /** device push token */
            @Expose
            @SerializedName("PUSH_TOKEN")
            public String PUSH_TOKEN;
        }
    }
}
