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
