/*
 * Gives create-form use cases a shared helper that builds a header widget from a work, prefilling
 * its text with the work's desc and copying the essential flag and the given typeEditable.
 */
package me.obteno.io.architecture.work.usecase.component

import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget
import me.obteno.io.architecture.work.Work

abstract class GetWorkCreateBaseUseCase<Q : UseCase.RequestValues, P> : UseCase<Q, P>() {
    fun getHeaderWidget(work: Work, typeEditable: Boolean): WorkCreateHeaderWidget {
        return WorkCreateHeaderWidget().apply {
            this.work = work
            content.value = work.desc
            this.typeEditable = typeEditable
            essential = work.essential
        }
    }
}
