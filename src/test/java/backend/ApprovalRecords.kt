package backend

import com.google.gson.JsonObject

/** The approval requests the stand-in backend keeps, as the tests read them. */
object ApprovalRecords {
    fun request(server: StubBackend, approvalId: String): JsonObject? =
        synchronized(server.store) { server.store.approvals.firstOrNull { it.get("APPROVAL_ID")?.asString == approvalId }?.deepCopy() }
}
