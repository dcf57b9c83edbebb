package me.obteno.io.feature.document

/**
 * The routes of DocumentActivity's nav host. The screens navigate to `route` followed by their
 * query arguments ("?EXTRA_KEY_ID=...").
 */
object DocumentDetailDestination {
    const val route = "documentDetail"
}

object DocumentHistoryDestination {
    const val route = "documentHistory"
}

object DocumentViewerDestination {
    const val route = "documentViewer"
}

/** The file viewer: the PDF at the intent's EXTRA_KEY_PATH (named EXTRA_KEY_NAME). */
object DocumentFileViewerDestination {
    const val route = "documentFile"
}

/** A box's list: the staff member's tasks in it, or (EXTRA_KEY_FROM_LEADER) the operator's documents. */
object DocumentListDestination {
    const val route = "documentList"
}

/** A box's search: the staff member's tasks in it, or (EXTRA_KEY_FROM_LEADER) the operator's documents and tasks. */
object DocumentSearchDestination {
    const val route = "documentSearch"
}

/** A document's status for its box's operator ("?EXTRA_KEY_ID=documentId"). */
object DocumentStatusDestination {
    const val route = "documentStatus"
}
