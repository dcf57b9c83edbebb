package me.obteno.io.ui.search

import app.resources2.ResourceIds
import app.resources2.StringIds
import app.collections.PersistentCollections
import app.collections.PersistentSubList

/**
 * Each category pairs an options string with its fixed list of search options.
 */
sealed class SearchCategory(
    val options: String ,
    val code: PersistentSubList
) {

    /**
     * Leader variant offers title, recipient and sender, with subTypes 0, 1 and 2.
     */
    data object DocumentLeader : SearchCategory(
        options = "8" ,
        code =
            PersistentCollections.persistentListOf(
                SearchOption(
                    StringIds.titleHint ,
                    ResourceIds.titleIcon ,
                    "TITLE" ,
                    0
                ) ,
                SearchOption(
                    StringIds.recipientHint ,
                    ResourceIds.recipientIcon ,
                    "RECIPIENT" ,
                    1
                ) ,
                SearchOption(
                    StringIds.senderHint ,
                    ResourceIds.senderIcon ,
                    "SENDER" ,
                    2
                ) ,
            )
    )

    /**
     * Staff variant omits recipient; sender keeps subType 2, so subTypes here are not contiguous
     * indexes.
     */
    data object DocumentStaff : SearchCategory(
       options = "9" ,
       code =
            PersistentCollections.persistentListOf(
                SearchOption(
                    StringIds.titleHint ,
                    ResourceIds.titleIcon ,
                    "TITLE" ,
                    0
                ) ,
                SearchOption(
                    StringIds.senderHint ,
                    ResourceIds.senderIcon ,
                    "SENDER" ,
                    2
                ) ,
            )
    )
}
