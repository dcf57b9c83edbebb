/*
 * Two sign-up overloads send form fields as named RequestBody parts, one adding a multipart file;
 * both yield accountInfo.
 */
package me.obteno.data.network.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.accountInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface SignUpRepository {
    Object signUp(HashMap<String, RequestBody> requestData, MultipartBody.Part files, Continuation<? super accountInfo> continuation);

    Object signUp(HashMap<String, RequestBody> requestData, Continuation<? super accountInfo> continuation);
}
