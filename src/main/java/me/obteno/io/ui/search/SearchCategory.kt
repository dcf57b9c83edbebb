package me.obteno.io.ui.search

import app.resources2.ResourceIds
import app.resources2.StringIds
import app.collections.PersistentCollections
import app.collections.PersistentSubList
import me.obteno.io.cps.R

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
                    R.string.titleHint ,
                    R.drawable.titleIcon ,
                    "TITLE" ,
                    0
                ) ,
                SearchOption(
                    R.string.recipientHint ,
                    R.drawable.recipientIcon ,
                    "RECIPIENT" ,
                    1
                ) ,
                SearchOption(
                    R.string.senderHint ,
                    R.drawable.senderIcon ,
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
                    R.string.titleHint ,
                    R.drawable.titleIcon ,
                    "TITLE" ,
                    0
                ) ,
                SearchOption(
                    R.string.senderHint ,
                    R.drawable.senderIcon ,
                    "SENDER" ,
                    2
                ) ,
            )
    )
}
