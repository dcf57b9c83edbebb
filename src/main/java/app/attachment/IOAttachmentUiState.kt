/*
 * Holds one list of attachments for the UI and splits it by kind on demand.
 */
package app.attachment

data class IOAttachmentUiState(
    val attachItems: List<AttachmentItem>
) {

    /**
     * Each getter walks attachItems again on every read and builds a new list that keeps the
     * original order. An empty source gives an empty result.
     */
    val videos: List<AttachmentItem.Video> get() {
        val v = mutableListOf<AttachmentItem.Video>()
        this.attachItems.forEach { if(it is AttachmentItem.Video) v.add(it as AttachmentItem.Video) }
        return v
    }

    val pictures: List<AttachmentItem.Picture> get() {
        val p = mutableListOf<AttachmentItem.Picture>()
        this.attachItems.forEach { if (it is AttachmentItem.Picture) p.add(it) }
        return p
    }

    val documents: List<AttachmentItem.Document> get()  {
        val d = mutableListOf<AttachmentItem.Document>()
        this.attachItems.forEach { if (it is AttachmentItem.Document) d.add(it) }
        return d
    }

    companion object {
        /**
         * Starting state with no attachments, so all three getters return empty lists.
         */
        fun empty(): IOAttachmentUiState {
            return IOAttachmentUiState(emptyList<AttachmentItem>())
        }
    }
}
