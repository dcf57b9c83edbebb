/*
 * Gives subclasses two mutable strings, text and subText, both reassignable at any time.
 */
package app.model2

abstract class BaseText {
    var text = ""
    var subText = ""
}
