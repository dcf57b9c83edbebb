/*
 * Task kinds, each holding an integer priority passed in through the secondary constructor;
 * TaskData uses LGR as its default type.
 */
package me.obteno.io.shared.task

enum class TaskType {

    HEADER(0), JOURNEY_PLAN(1), DOCUMENT(2), TODO(3), C2E(4), LGR(5), PSID(6), TOP(1010), NONE(1011);

    val priority: Int

    constructor(priority: Int) {
        this.priority = priority
    }
}
