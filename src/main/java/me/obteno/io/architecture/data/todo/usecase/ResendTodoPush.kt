package me.obteno.io.architecture.data.todo.usecase

import javax.inject.Inject

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository

class ResendTodoPush @Inject
constructor(private val repository: TodoRepository) : UseCase<ResendTodoPush.RequestValues, ResendTodoPush.ResponseValue>() {
	override fun executeUseCase(values: RequestValues?) {
		// This sends the workId to deleteTodoTemplate; the success response carries no data.
		if(values != null) repository.deleteTodoTemplate(values.workId, object : CommonDataSource.RequestCallback {
			override fun onError(status: String) = useCaseCallback.onError(status)
			override fun onSuccess() = useCaseCallback.onSuccess(ResponseValue())
		})
	}

	class RequestValues(val workId: String) : UseCase.RequestValues
	class ResponseValue : UseCase.ResponseValue
}
