/*
 * Implements DocumentService by sending each document, document-group and task operation to the
 * API service from ApiClientProvider.createApiService(). Every override does the same three
 * things: it builds one service call from its arguments, passes that call's result to
 * ResponseHandler.throwOnError, and supplies a mapper that turns a status code and ErrorBody into
 * a Throwable. Each override has its own mapper in the companion object. Every mapper returns
 * IOCommonException(errorBody) whatever the status. The class has no fields, so its calls need no
 * particular order.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.DocumentService
import okhttp3.RequestBody

/**
 * Has no constructor parameters and no fields. Each override fetches the API service anew from
 * ApiClientProvider.createApiService() instead of holding one, so a request uses whatever that
 * provider returns at the moment of the call.
 */
class DocumentRemoteDataSource : DocumentService {
    /**
     * Sends the flag to getDocumentTask as its page argument, in string form: favorite = true
     * gives page "1" and false gives "0". The body is an expression, so the return type is
     * whatever ResponseHandler.throwOnError returns for this call, and it must stay compatible
     * with the DocumentService declaration. The service call is evaluated as an argument, so it
     * runs before throwOnError receives it. Errors go through toGetDocumentTaskError.
     */
    suspend override fun updateDocumentFavorite(documentId: String, favorite: Boolean) = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().getDocumentTask(
            documentId = documentId,
            page = if (favorite) "1" else "0"
        )
    ) { statusCode, errorBody ->
        toGetDocumentTaskError(
            statusCode,
            errorBody
        )
    }

    /**
     * Passes requestBody unchanged to eidtDocumentGroupBookmarkOrder, so the caller sets the
     * body's content and media type. Errors are mapped by toEditDocumentGroupBookmarkOrderError.
     */
    suspend override fun createDocument(requestBody: RequestBody) = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().eidtDocumentGroupBookmarkOrder(requestBody = requestBody)
    ) { statusCode, errorBody ->
        toEditDocumentGroupBookmarkOrderError(
            statusCode,
            errorBody
        )
    }

    /**
     * One page of the user's tasks in a document group: key is the group, documentId the page,
     * from the sort direction, size and documentGroupId the search type and text (null when not
     * searching). Errors map through toGetDocumentTasksError.
     */
    suspend override fun createDocumentWithTemplate(
        key: String,
        documentId: Int,
        from: String,
        size: String?,
        documentGroupId: String?,
    ) = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().createDocumentWithTemplate(
            documentId = documentId,
            from = from,
            size = size,
            token = key,
            documentGroupId = documentGroupId
        )
    ) { statusCode, errorBody ->
        toGetDocumentTasksError(
            statusCode,
            errorBody
        )
    }

    /**
     * 전자문서 예약 취소
     */
    suspend override fun cancelReserveDocument(documentId: String) = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().cancelReserveDocument(documentId = documentId)
    ) { statusCode, errorBody ->
        toCancelReserveDocumentError(
            statusCode,
            errorBody
        )
    }

    /**
     * 전자문서 결재 완료
     */
    suspend override fun completeDocumentTask(documentId: String, requestBody: RequestBody) =
        ResponseHandler.throwOnError(
            ApiClientProvider.createApiService()
                .completeDocumentTask(documentId = documentId, requestBody = requestBody)
        ) { statusCode, errorBody ->
            toCompleteDocumentTaskError(
                statusCode,
                errorBody
            )
        }

    /**
     * Uses the same parameter list and forwarding as createDocumentWithTemplate, with key sent out
     * as token. It calls the service's updateDocumentWithTemplate instead and maps errors through
     * toSearchDocumentTasksError. A null size or documentGroupId is passed on as null, so any
     * defaulting happens in the service declaration.
     */
    suspend override fun updateDocumentWithTemplate(
        key: String,
        documentId: Int,
        from: String,
        size: String?,
        documentGroupId: String?,
    ) = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().updateDocumentWithTemplate(
            documentId = documentId,
            from = from,
            size = size,
            token = key,
            documentGroupId = documentGroupId
        )
    ) { statusCode, errorBody ->
        toSearchDocumentTasksError(
            statusCode,
            errorBody
        )
    }

    /**
     * 전자문서 삭제
     */
    suspend override fun deleteDocument(documentOrDocumentGroupIds: String, type: String) =
        ResponseHandler.throwOnError(
            ApiClientProvider.createApiService().deleteDocument(
                type = type,
                ids = documentOrDocumentGroupIds
            )
        ) { statusCode, errorBody ->
            toDeleteDocumentError(
                statusCode,
                errorBody
            )
        }

    /**
     * 전자문서 결재 삭제
     */
    suspend override fun deleteDocumentTask(documentGroupId: String, ids: String) =
        ResponseHandler.throwOnError(
            ApiClientProvider.createApiService().deleteDocumentTask(
                documentGroupId = documentGroupId,
                ids = ids
            )
        ) { statusCode, errorBody ->
            toDeleteDocumentTaskError(
                statusCode,
                errorBody
            )
        }

    /**
     * One page of a document group's documents: key is the group, documentId the page, from the
     * sort direction, size and documentGroupId the search type and text (null when not
     * searching). Errors map through toGetDocumentsError.
     */
    suspend override fun reserveDocument(
        key: String,
        documentId: Int,
        from: String,
        size: String?,
        documentGroupId: String?,
    ) =
        ResponseHandler.throwOnError(
            ApiClientProvider.createApiService().reserveDocument(
                documentId = documentId,
                from = from,
                size = size,
                token = key,
                documentGroupId = documentGroupId
            )
        ) { statusCode, errorBody ->
            toGetDocumentsError(
                statusCode,
                errorBody
            )
        }

    /**
     * Forwards documentId and requestBody to eidtDocumentGroupBookmark and maps failures with
     * toEditDocumentGroupBookmarkError. Pointing this override at another endpoint means changing
     * both the service call and the mapper passed with it.
     */
    suspend override fun sendDocumentTask(documentId: String, requestBody: RequestBody) =
        ResponseHandler.throwOnError(
            ApiClientProvider.createApiService()
                .eidtDocumentGroupBookmark(documentId = documentId, requestBody = requestBody)
        ) { statusCode, errorBody ->
            toEditDocumentGroupBookmarkError(
                statusCode,
                errorBody
            )
        }

    /**
     * One page of a document's recipient tasks: key is the document, documentId the page, from the
     * task status and size the recipient's name searched (each null when not filtered). Errors map
     * through toGetSpecificDocumentTasksError.
     */
    suspend override fun sendDocumentToGroup(key: String, documentId: Int, from: String?, size: String?) =
        ResponseHandler.throwOnError(
            ApiClientProvider.createApiService().sendDocumentToGroup(
                documentId = documentId,
                from = from,
                size = size,
                token = key
            )
        ) { statusCode, errorBody ->
            toGetSpecificDocumentTasksError(
                statusCode,
                errorBody
            )
        }

    /**
     * 전자문서 상세 정보
     */
    suspend override fun getDocument(documentId: String) =
        ResponseHandler.throwOnError(ApiClientProvider.createApiService().getDocument(documentId = documentId)) { statusCode, errorBody ->
            toGetDocumentError(
                statusCode,
                errorBody
            )
        }

    /**
     * 사용자 문서함 정보
     */
    suspend override fun getDocumentGroup(documentGroupId: String) =
        ResponseHandler.throwOnError(
            ApiClientProvider.createApiService().getDocumentGroup(
                documentGroupId = documentGroupId
            )
        ) { statusCode, errorBody ->
            toGetDocumentGroupError(
                statusCode,
                errorBody
            )
        }

    /**
     * 문서함 리스트
     */
    suspend override fun getDocumentGroups() = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().getDocumentGroups()
    ) { statusCode, errorBody ->
        toGetDocumentGroupsError(
            statusCode,
            errorBody
        )
    }

    /**
     * 전자문서 결재 이력
     */
    suspend override fun getDocumentTaskHistories(documentId: String) = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().getDocumentTaskHistories(documentId = documentId)
    ) { statusCode, errorBody ->
        toGetDocumentTaskHistoriesError(
            statusCode,
            errorBody
        )
    }

    /**
     * 전자문서 이동
     */
    suspend override fun moveDocument(documentGroupId: String, requestBody: RequestBody) =
        ResponseHandler.throwOnError(
            ApiClientProvider.createApiService().moveDocument(
                documentGroupId = documentGroupId,
                requestBody = requestBody
            )
        ) { statusCode, errorBody ->
            toMoveDocumentError(
                statusCode,
                errorBody
            )
        }

    /**
     * 결재 요청 재전송
     */
    suspend override fun pushResendDocumentTask(documentId: String, requestBody: RequestBody) =
        ResponseHandler.throwOnError(
            ApiClientProvider.createApiService().pushResendDocumentTask(
                documentId = documentId,
                requestBody = requestBody
            )
        ) { statusCode, errorBody ->
            toPushResendDocumentTaskError(
                statusCode,
                errorBody
            )
        }

    /**
     * 결재 열람 처리
     */
    suspend override fun readDocumentTask(documentId: String) = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().readDocumentTask(documentId = documentId)
    ) { statusCode, errorBody ->
        toReadDocumentTaskError(
            statusCode,
            errorBody
        )
    }

    /**
     * 전자문서 공람 확인
     */
    suspend override fun updateDocumentViewer(requestBody: RequestBody) = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().updateDocumentViewer(requestBody = requestBody)
    ) { statusCode, errorBody ->
        toUpdateDocumentViewerError(
            statusCode,
            errorBody
        )
    }

    /**
     * 결재 회수
     */
    suspend override fun withdrawDocumentTask(requestBody: RequestBody) = ResponseHandler.throwOnError(
        ApiClientProvider.createApiService().withdrawDocumentTask(requestBody = requestBody)
    ) { statusCode, errorBody ->
        toWithdrawDocumentTaskError(
            statusCode,
            errorBody
        )
    }

    /**
     * Holds one private mapper for each override, written as function-typed vals of shape
     * (statusCode, errorBody) -> Throwable, which is the trailing lambda passed to throwOnError.
     * Because they live in the companion object, each lambda is created once and shared by every
     * instance. No mapper is used by two overrides, so changing one affects a single call.
     */
    companion object {
        /**
         * Used by sendDocumentToGroup. The when has only an else branch, so any statusCode, 400
         * and 500 alike, yields IOCommonException wrapping errorBody. A status-specific Throwable
         * needs its own branch placed before else.
         */
        private val toGetSpecificDocumentTasksError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by pushResendDocumentTask. Every status maps to IOCommonException(errorBody), so
         * callers cannot tell one failure status from another by exception type.
         */
        private val toPushResendDocumentTaskError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by getDocument. statusCode plays no part in the result, and errorBody is passed to
         * IOCommonException as received.
         */
        private val toGetDocumentError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by getDocumentGroups, the only override with no arguments. It maps any failure to
         * IOCommonException(errorBody).
         */
        private val toGetDocumentGroupsError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by moveDocument. As in the other mappers, the single else branch makes the when
         * equivalent to a plain IOCommonException(errorBody).
         */
        private val toMoveDocumentError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by reserveDocument. Its name follows the documents-page description in that
         * method's comment, but its result is the same IOCommonException as every other mapper.
         */
        private val toGetDocumentsError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by getDocumentGroup, and maps every status to IOCommonException(errorBody).
         */
        private val toGetDocumentGroupError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by updateDocumentViewer. Adding a branch here changes the errors only for that
         * call, because no other override passes this mapper.
         */
        private val toUpdateDocumentViewerError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by sendDocumentTask, which calls eidtDocumentGroupBookmark. It returns
         * IOCommonException(errorBody) for any status.
         */
        private val toEditDocumentGroupBookmarkError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by updateDocumentFavorite, which calls getDocumentTask. Every status gives
         * IOCommonException(errorBody).
         */
        private val toGetDocumentTaskError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by createDocument, which calls eidtDocumentGroupBookmarkOrder. The mapper returns
         * IOCommonException(errorBody) whatever statusCode is.
         */
        private val toEditDocumentGroupBookmarkOrderError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by withdrawDocumentTask. With only else, the result does not depend on statusCode.
         */
        private val toWithdrawDocumentTaskError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by readDocumentTask, and maps every status to IOCommonException(errorBody).
         */
        private val toReadDocumentTaskError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by completeDocumentTask. A branch placed before else here would apply only to
         * completion failures.
         */
        private val toCompleteDocumentTaskError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by deleteDocument, whether its type selects documents or document groups. Either
         * way it produces IOCommonException(errorBody).
         */
        private val toDeleteDocumentError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by cancelReserveDocument, and maps every status to IOCommonException(errorBody).
         */
        private val toCancelReserveDocumentError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by updateDocumentWithTemplate, not by a method named after search. Any status gives
         * IOCommonException(errorBody).
         */
        private val toSearchDocumentTasksError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by deleteDocumentTask, and maps every status to IOCommonException(errorBody).
         */
        private val toDeleteDocumentTaskError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by getDocumentTaskHistories. statusCode is ignored, and errorBody becomes the
         * exception's content.
         */
        private val toGetDocumentTaskHistoriesError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
        /**
         * Used by createDocumentWithTemplate, which calls the service's createDocumentWithTemplate
         * with key as token. Every status gives IOCommonException(errorBody).
         */
        private val toGetDocumentTasksError: (statusCode: Int, errorBody: ErrorBody) -> Throwable =
            { statusCode, errorBody ->
                when {
                    else -> IOCommonException(errorBody)
                }
            }
    }
}
