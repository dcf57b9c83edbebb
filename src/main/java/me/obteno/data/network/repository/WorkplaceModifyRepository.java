package me.obteno.data.network.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Modification requests are multipart so that an attachment can go along with the fields.
 */
public interface WorkplaceModifyRepository {
    Object approveWorkplaceModifyRequest(RequestBody requestData, Continuation continuation);

    Object requestAlternateDate(RequestBody requestData, Continuation continuation);

    /**
     * Validates a date before requestAlternateDate is called.
     */
    Object validAlternateDate(String date, Continuation continuation);

    Object requestWorkplaceModify(HashMap<String, RequestBody> requestData, MultipartBody.Part files, Continuation continuation);

    Object getWorkplaceModifyRequest(String seq, Continuation continuation);
}
