/*
 * Account calls written as Kotlin suspend functions; only the duplicate-email check declares a
 * result type, Boolean.
 */
package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface AccountRepository2 {
    Object checkDuplicatedEmail(String email, Continuation<? super Boolean> continuation);

    Object getCurrentCountryFromIPInfo(Continuation continuation);

    Object changePassword(RequestBody body, Continuation continuation);
}
