/*
 * Gives subclasses a mutable count, title and contents, each reassignable after construction.
 */
package app.model2

abstract class BaseContent {
    var count = 0
    var title = ""
    var contents = ""

}
