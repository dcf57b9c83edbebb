/*
 * Holds one board's data for Java serialization; id, name and flags default to non-null values,
 * while the description, image, divisions and counts may be null.
 */
package me.obteno.io.architecture.data.board

import java.io.Serializable

/**
 * frgIdx defaults to -1 and favoritesIdx to 0, while listCount and bookmarkCount default to null;
 * isFrgOperator can be null, which differs from false.
 */
data class Board(
        var frgIdx           : Int                  = -1,
        var frgId            : String               = "",
        var frgName          : String               = "",
        var imgPath          : String?              = null,
        var isFavorites      : Boolean              = false,
        var favoritesIdx     : Int?                 = 0,
        var frgDesc          : String?              = null,
        var isDisable        : Boolean              = false,
        var divList          : MutableList<BoardDiv>? = null,
        var listCount        : Int?                 = null,
        var bookmarkCount    : Int?                 = null,
        var isFrgOperator    : Boolean?             = null,
        var isNewContents    : Boolean              = false
): Serializable {
}
