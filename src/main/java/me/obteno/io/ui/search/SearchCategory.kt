/*
 * Two categories, told apart by a string code, each offer an ordered list of search options built
 * from shared hint and icon resources; they differ only in which options they include.
 */
package me.obteno.io.ui.search

import me.obteno.io.cps.R

/**
 * Each category pairs its code (the search history's type) with its fixed list of search options.
 */
sealed class SearchCategory(
    val code: String ,
    val options: List<SearchOption>
) {

    /**
     * Offers the title, recipient and sender options, with subTypes 0, 1 and 2.
     */
    data object DocumentLeader : SearchCategory(
        code = "8" ,
        options =
            listOf(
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
     * Leaves out the recipient option, but sender keeps subType 2, so a subType is not the
     * option's position in the list.
     */
    data object DocumentStaff : SearchCategory(
       code = "9" ,
       options =
            listOf(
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
