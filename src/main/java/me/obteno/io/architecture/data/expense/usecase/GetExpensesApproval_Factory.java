/*
 * Builds GetExpensesApproval use cases for dependency injection. get asks the stored repository
 * provider for an ExpenseRepository and passes it to newInstance, which calls the use case
 * constructor. newInstance can also be called directly when a repository is already in hand.
 */
package me.obteno.io.architecture.data.expense.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.ExpenseRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetExpensesApproval_Factory implements ViewModelAssistedFactory<GetExpensesApproval> {
    private ViewModelAssistedFactory<ExpenseRepository> repositoryProvider;

    public GetExpensesApproval_Factory(ViewModelAssistedFactory<ExpenseRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GetExpensesApproval get() {
        // repositoryProvider is assigned through the constructor and must be set before get is used.
        return newInstance(this.repositoryProvider.get());
    }

    /**
     * Creates a new use case on every call; nothing is cached.
     */
    public static GetExpensesApproval newInstance(ExpenseRepository expenseRepository) {
        return new GetExpensesApproval(expenseRepository);
    }
}
