package app.thread

/**
 * Creates a thread running [block], applies the given settings and starts it when [isContextSafe] is true.
 */
fun startThread(
    isContextSafe: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit,
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block.invoke()
        }
    }
    // Daemon, priority, name and class loader are all set before start, because some of these
    // cannot change on a running thread.
    if (isDaemon) thread.isDaemon = true
    // A priority of zero or less, including the default -1, keeps the thread's inherited priority.
    if (priority > 0) thread.priority = priority
    name?.let { thread.name = it }
    contextClassLoader?.let { thread.contextClassLoader = it }
    // When isContextSafe is false, the thread is returned unstarted and the caller must start it.
    if (isContextSafe) thread.start()
    return thread
}
