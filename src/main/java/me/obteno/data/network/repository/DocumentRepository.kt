/*
 * Wraps DocumentService: each call casts the service's response to a concrete DTO type, and a
 * response of another type throws ClassCastException rather than returning null. Documents and
 * tasks are cached by id. getDocument and getDocumentTask serve a cached entry unless forceUpdate
 * is set; otherwise they drop the entry and refetch it. The group cache is filled only by
 * getDocumentGroups, and getDocumentGroup reads from it. readDocumentTask patches a cached task
 * once the server confirms the read. clearCache empties the document and task caches but keeps the
 * groups.
 */
package me.obteno.data.network.repository

import app.util.ServerClock
import me.obteno.data.network.model.ResultBodyBooleanDto
import me.obteno.data.network.model.document.DocumentGroup
import me.obteno.data.network.model.document.DocumentGroupResponse
import me.obteno.data.network.model.document.DocumentGroupResponse.ReadDocumentGroupInfo
import me.obteno.data.network.model.document.DocumentGroupResponse.ReadDocumentGroupList
import me.obteno.data.network.model.document.DocumentInfoResponse
import me.obteno.data.network.model.document.DocumentInfoResponse.ReadRestDocumentInfo
import me.obteno.data.network.model.document.DocumentTaskResponse.ReadRestDocumentTaskInfo
import me.obteno.data.network.model.document.PageResponseDocumentInfoResponse
import me.obteno.data.network.model.document.PageResponseDocumentTaskResponse
import okhttp3.RequestBody
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DocumentRepository(private val remoteDataSource: DocumentService) {

    // In-memory caches of fetched groups, documents and tasks
    private val groupCache = mutableListOf<DocumentGroup>()
    /**
     * These are plain lists searched linearly. Each caching method removes any entry with the same
     * id before adding, so each list holds at most one entry per id.
     */
    private val infoCache = mutableListOf<ReadRestDocumentInfo>()
    private val taskCache = mutableListOf<ReadRestDocumentTaskInfo>()

    /**
     * Used only by readDocumentTask to stamp the locally patched readDt.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")
    /**
     * One page of a document group's recipient tasks searched across its documents
     * (SearchDocumentTasks, the operator's search by recipient).
     */
    suspend fun createDocument(
        documentGroupId: String,
        page: Int,
        direction: String,
        searchType: String?,
        searchText: String?
    ) = remoteDataSource.updateDocumentWithTemplate(documentGroupId, page, direction, searchType, searchText)
        as PageResponseDocumentTaskResponse.ReadRestDocumentTaskInfo

    /**
     * The one-line mutators below pass their arguments through unchanged and return the service's
     * boolean result body.
     */
    suspend fun updateDocumentViewer(req: RequestBody) = remoteDataSource.updateDocumentViewer(req) as ResultBodyBooleanDto

    suspend fun withdrawDocumentTask(req: RequestBody) = remoteDataSource.withdrawDocumentTask(req) as ResultBodyBooleanDto

    suspend fun cancelReserveDocument(documentId: String) = remoteDataSource.cancelReserveDocument(documentId) as ResultBodyBooleanDto

    suspend fun completeDocumentTask(taskId: String, req: RequestBody) =
        remoteDataSource.completeDocumentTask(taskId, req) as ResultBodyBooleanDto

    suspend fun deleteDocument(documentId: String, groupId: String) =
        remoteDataSource.deleteDocument(documentId, groupId) as ResultBodyBooleanDto

    suspend fun deleteDocumentTask(taskId: String, groupId: String) =
        remoteDataSource.deleteDocumentTask(taskId, groupId) as ResultBodyBooleanDto

    suspend fun updateDocumentTask(taskId: String, req: RequestBody) =
        remoteDataSource.sendDocumentTask(taskId, req) as ResultBodyBooleanDto

    suspend fun reserveDocument(req: RequestBody) = remoteDataSource.createDocument(req) as ResultBodyBooleanDto

    suspend fun getDocument(documentId: String, forceUpdate: Boolean): ReadRestDocumentInfo {
        // A cache hit needs forceUpdate false and a matching documentId. For example, a second
        // getDocument("d1", false) returns the stored object without a network call, while
        // getDocument("d1", true) always refetches.
        return if (!forceUpdate && infoCache.find { it.documentId == documentId } != null) {
            infoCache.find { it.documentId == documentId }!!
        } else {
            // The entry is dropped before the fetch. If the remote call or the cast throws, the
            // cache no longer holds that document.
            infoCache.removeIf { it.documentId == documentId }
            val remote = remoteDataSource.getDocument(documentId) as ReadRestDocumentInfo
            infoCache.add(remote)
            remote
        }
    }

    suspend fun getDocumentGroup(documentGroupId: String): ReadDocumentGroupInfo {
        // A hit wraps the cached DocumentGroup in a new ReadDocumentGroupInfo on every call.
        return if (groupCache.find { it.documentGroupId == documentGroupId } != null) {
            groupCache.find { it.documentGroupId == documentGroupId }!!.let {
                DocumentGroupResponse.ReadDocumentGroupInfo(it)
            }
        } else {
            // The remote result is not stored in groupCache. Until getDocumentGroups runs, every
            // call for this id goes to the network.
            remoteDataSource.getDocumentGroup(documentGroupId) as ReadDocumentGroupInfo
        }
    }

    suspend fun getDocumentGroups(): ReadDocumentGroupList {
        return (remoteDataSource.getDocumentGroups() as ReadDocumentGroupList).also {
            // The cache is replaced only after the fetch and cast succeed, so a failed call leaves
            // the previous groups in place.
            groupCache.clear()
            groupCache.addAll(it.documentGroupInfos)
        }
    }

    suspend fun getDocumentTask(
        taskId: String,
        forceUpdate: Boolean,
        favorite: Boolean
    ): ReadRestDocumentTaskInfo {
        // On a cache hit the favorite argument is ignored and nothing is sent to the server.
        return if (!forceUpdate && taskCache.find { it.taskId == taskId } != null) {
            taskCache.find { it.taskId == taskId }!!
        } else {
            taskCache.removeIf { it.taskId == taskId }
            // On a miss or a forced update, the task is fetched through updateDocumentFavorite
            // with the given favorite flag, and that response is cached.
            val remote = remoteDataSource.updateDocumentFavorite(taskId, favorite) as ReadRestDocumentTaskInfo
            taskCache.add(remote)
            remote
        }
    }

    /**
     * The cast only checks that the result is a List. Its elements are not checked until they are
     * used as ResultDocumentTaskHistoryInfo.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getDocumentTaskHistories(docId: String) =
        remoteDataSource.getDocumentTaskHistories(docId) as List<DocumentInfoResponse.ResultDocumentTaskHistoryInfo>

    /**
     * One page of the user's tasks in a document group (GetDocumentTasks), optionally searched.
     */
    suspend fun updateDocumentInfo(
        documentGroupId: String,
        page: Int,
        direction: String,
        searchType: String?,
        searchText: String?
    ) = remoteDataSource.createDocumentWithTemplate(documentGroupId, page, direction, searchType, searchText)
        as PageResponseDocumentTaskResponse.ReadRestDocumentTaskInfo

    /**
     * One page of a document group's documents (GetDocuments), optionally searched.
     */
    suspend fun modifyDocument(
        documentGroupId: String,
        page: Int,
        direction: String,
        searchType: String?,
        searchText: String?
    ) = remoteDataSource.reserveDocument(documentGroupId, page, direction, searchType, searchText)
        as PageResponseDocumentInfoResponse.ReadRestDocumentInfoList

    /**
     * One page of a document's recipient tasks (GetSpecificDocumentTasks), optionally filtered by
     * status and recipient name.
     */
    suspend fun moveDocumentGroup(documentId: String, page: Int, taskStatus: String?, searchText: String?) =
        remoteDataSource.sendDocumentToGroup(documentId, page, taskStatus, searchText)
            as PageResponseDocumentTaskResponse.ReadRestDocumentTaskInfo

    /**
     * groupCache is left untouched here, so group lookups still hit the cache after this call.
     */
    suspend fun clearCache() {
        infoCache.clear()
        taskCache.clear()
    }

    suspend fun moveDocument(documentId: String, req: RequestBody) = remoteDataSource.moveDocument(documentId, req) as ResultBodyBooleanDto

    suspend fun pushResendDocumentTask(documentId: String, req: RequestBody) = remoteDataSource.pushResendDocumentTask(documentId, req) as ResultBodyBooleanDto

    suspend fun readDocumentTask(taskId: String): ResultBodyBooleanDto {
        return (remoteDataSource.readDocumentTask(taskId) as ResultBodyBooleanDto).also {
            // Only a true result changes the cache, and only a task already cached is patched.
            // Uncached tasks stay uncached, and all other fields keep their values through copy.
            if (it.result) {
                // Replace the cached task with a copy marked as read
                taskCache.find { t -> t.taskId == taskId }?.let { t ->
                    taskCache.remove(t)
                    // The read date comes from ServerClock rather than the device clock, printed
                    // in the same "yyyy-MM-dd HH:mm" form as the formatter above, e.g. 2:05 pm on
                    // the first of March prints as "...-03-01 14:05".
                    taskCache.add(t.copy(taskStatus = "READ", readDt = dateFormatter.print(
                        ServerClock.now())))
                }
            }
        }
    }
}
