/*
 * Holds a serializable department record of index, unique id and name, defaulting to zero and
 * empty strings; copy builds a new Div, replacing only the fields passed as arguments.
 */
package me.obteno.io.architecture.data.common.div

import java.io.Serializable

open class Div : Serializable {

    /*
    * [부서 인덱스]
    * */
    var divIdx: Int = 0;

    /*
    * [부서 고유 아이디]
    * */
    var divId: String = "";

    /*
    * [부서 이름]
    * */
    var divName: String = "";

    open fun copy(
        divId: String = this.divId,
        divName: String = this.divName,
        divIdx: Int = this.divIdx,
    ) : Div {
        // Always builds a base Div, even when called on a subclass instance.
        return Div().apply {
            this.divId = divId
            this.divName = divName
            this.divIdx = divIdx
        }
    }
}
