/*
 * Suspending file-transfer calls: getting upload info, uploading parts with a file list, and
 * posting a form to a URL with headers. They also delete files, download by file number or URL,
 * and upload to a bucket at a URL. Parameters are loose maps and raw OkHttp bodies, with no
 * declared result types.
 */
package me.obteno.data.network.repository;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface FileRepository2 {
    Object getFileUploadInfo(HashMap<String, String> body, Continuation continuation);

    Object uploadFile(HashMap<String, RequestBody> body, List files, Continuation continuation);

    Object uploadFileForm(String url, Headers headerMap, ResponseBody file, String path, Continuation continuation);

    Object deleteFile(HashMap<String, String> body, Continuation continuation);

    Object downloadFile(String fileNo, Continuation continuation);

    Object downloadFileByUrl(ResponseBody content, String url, Continuation continuation);

    Object uploadToS3(String url, String bucket, RequestBody contentType, Continuation continuation);
}
