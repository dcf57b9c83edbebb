package me.obteno.data.network.repository;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.B_2;
import okhttp3.RequestBody;
import okhttp3.s_2;

/**
 * Suspend-style methods: each takes a Continuation and returns an Object result or a suspension
 * marker.
 */
public interface FileRepository2 {
    Object getFileUploadInfo(HashMap<String, String> body, Continuation continuation);

    Object uploadFile(HashMap<String, RequestBody> body, List files, Continuation continuation);

    Object uploadFileForm(String url, s_2 headerMap, B_2 file, String path, Continuation continuation);

    Object deleteFile(HashMap<String, String> body, Continuation continuation);

    Object downloadFile(String fileNo, Continuation continuation);

    Object downloadFileByUrl(B_2 content, String url, Continuation continuation);

    /**
     * Takes the target URL and bucket together with the request body to send.
     */
    Object uploadToS3(String url, String bucket, RequestBody contentType, Continuation continuation);
}
