package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server: the latest published version of the app, read at start by IntroActivity to decide
 * whether an update is offered or required.
 */
public class AppVersionInfo extends baseHead implements Serializable {

    private static final long serialVersionUID = 3317480218541402209L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY implements Serializable {
        @SerializedName("VERSION_INFO")
        public VersionInfo VERSION_INFO;

        @Override
        public String toString() {
            return "BODY{" +
                    "VERSION_INFO=" + VERSION_INFO +
                    '}';
        }
    }

    public class VersionInfo implements Serializable {
        /** Version code of the latest build, as a decimal string. */
        @SerializedName("APP_VERSION")
        public String APP_VERSION;

        /** "1" when the latest build must be installed before the app can be used. */
        @SerializedName("IS_MANDATORY")
        public String IS_MANDATORY;

        /** Where an in-house build is downloaded from. */
        @SerializedName("DOWNLOAD_URL")
        public String DOWNLOAD_URL;

        /** "1" when the build is distributed in-house (from DOWNLOAD_URL) rather than by the store. */
        @SerializedName("IS_INHOUSE")
        public String IS_INHOUSE;

        @Override
        public String toString() {
            return "VersionInfo{" +
                    "APP_VERSION='" + APP_VERSION + '\'' +
                    ", IS_MANDATORY='" + IS_MANDATORY + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AppVersionInfo{" +
                "header=" + header +
                ", body=" + body +
                '}';
    }
}
