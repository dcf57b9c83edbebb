package me.obteno.io.architecture.todo.staff;

import android.content.Context;

import factory.ViewModelAssistedFactory;

import me.obteno.domain.usecase.todo.ComponentChainResolver;

public abstract class TodoStaffDetailViewModelFactory implements ViewModelAssistedFactory {

    /**
     * Each call returns a new view model; nothing is cached or shared between calls.
     */
    public static TodoStaffDetailViewModel create(
            Context context,
            ComponentChainResolver componentChain) {
        return new TodoStaffDetailViewModel(context, componentChain);
    }
}
