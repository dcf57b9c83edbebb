/*
 * Declares remote calls for documents and document tasks as Kotlin suspend functions seen from
 * Java. They cover creating, updating, reserving, sending, moving, reading, withdrawing and
 * deleting. Each takes a trailing Continuation and returns Object, either the result or the
 * suspended marker. Every continuation here is raw, so these signatures fix no result types. Most
 * bodies are OkHttp RequestBody values, but the template, reserve and group-send calls take the
 * body as a String.
 */
package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Document API calls; each call suspends and hands its result back through the continuation.
 */
public interface DocumentService {

    Object updateDocumentFavorite(String docId, boolean likeStatus, Continuation continuation);

    Object createDocument(RequestBody request, Continuation continuation);

    /**
     * Has the same parameter list as updateDocumentWithTemplate, so the compiler cannot catch a
     * call to the wrong one of the two.
     */
    Object createDocumentWithTemplate(String userId, int docTypeCd, String docId, String flag, String body,
            Continuation continuation);

    Object cancelReserveDocument(String docId, Continuation continuation);

    Object completeDocumentTask(String docTaskId, RequestBody request, Continuation continuation);

    Object updateDocumentWithTemplate(String userId, int docTypeCd, String docId, String flag, String body,
            Continuation continuation);

    Object deleteDocument(String docId, String userId, Continuation continuation);

    Object deleteDocumentTask(String docId, String userId, Continuation continuation);

    Object reserveDocument(String userId, int docTypeCd, String instDtm, String nextMthYn, String body,
            Continuation continuation);

    Object sendDocumentTask(String docTaskId, RequestBody request, Continuation continuation);

    Object sendDocumentToGroup(String userId, int docTypeCd, String instDtm, String request,
            Continuation continuation);

    Object getDocument(String docId, Continuation continuation);

    Object getDocumentGroup(String userId, Continuation continuation);

    Object getDocumentGroups(Continuation continuation);

    Object getDocumentTaskHistories(String docTaskId, Continuation continuation);

    Object moveDocument(String docId, RequestBody request, Continuation continuation);

    Object pushResendDocumentTask(String docTaskId, RequestBody body, Continuation continuation);

    Object readDocumentTask(String docTaskId, Continuation continuation);

    Object updateDocumentViewer(RequestBody request, Continuation continuation);

    Object withdrawDocumentTask(RequestBody request, Continuation continuation);

}
