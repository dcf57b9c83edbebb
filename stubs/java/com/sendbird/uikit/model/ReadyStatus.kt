// Replaces Sendbird UIKit's ReadyStatus (com.sendbird.uikit.model), which the Maven registry does
// not serve.
package com.sendbird.uikit.model

enum class ReadyStatus { READY, ERROR }
