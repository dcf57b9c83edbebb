/*
 * Declares one enum constant, Send, and its name() returns exactly "Send".
 */
package util.Analysis.MyAtt

enum class SubAction {
    Send
}
