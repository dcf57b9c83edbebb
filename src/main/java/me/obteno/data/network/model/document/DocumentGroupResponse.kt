/*
 * Envelopes that hold either one document group or a list of them.
 */
package me.obteno.data.network.model.document

class DocumentGroupResponse {
    data class ReadDocumentGroupInfo(
        val documentGroupInfo: DocumentGroup
    )

    data class ReadDocumentGroupList(
        val documentGroupInfos: List<DocumentGroup>
    )

}
