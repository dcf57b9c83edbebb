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

    @Override
    public GetExpensesApproval get() {
        // repositoryProvider is never assigned here, so get depends on something else setting it
        // first.
        return newInstance(this.repositoryProvider.get());
    }

    public static GetExpensesApproval newInstance(ExpenseRepository expenseRepository) {
        return new GetExpensesApproval(expenseRepository);
    }
}
