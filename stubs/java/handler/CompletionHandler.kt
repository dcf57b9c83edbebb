// Replaces Sendbird UIKit's re-export of the Chat SDK's CompletionHandler, imported by the app as
// handler.CompletionHandler (the Maven registry does not serve the SDK).
package handler

fun interface CompletionHandler : com.sendbird.android.handler.CompletionHandler
