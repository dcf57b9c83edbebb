/*
 * Produces the AccountDataSource bound in AccountRepositoryModule. The constructor stores the
 * module, and each get() calls provideAccountDataSource on it through the static proxy. Every call
 * therefore yields whatever object the module creates, after unwrapping and casting.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import injection.Unwrapper;
import injection.ViewModelAssistedFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AccountRepositoryModule_ProvideAccountRepositoryModuleFactory implements ViewModelAssistedFactory {
  private AccountRepositoryModule module;

  public AccountRepositoryModule_ProvideAccountRepositoryModuleFactory(AccountRepositoryModule module) {
    this.module = module;
  }

  public static AccountDataSource proxyProvideAccountDataSource(AccountRepositoryModule instance) {
    // The unwrapped value is cast back; anything that is not an AccountDataSource throws
    // ClassCastException.
    return (AccountDataSource) Unwrapper.unwrap(instance.provideAccountDataSource());
  }

  @Override
  public AccountDataSource get() {
    return proxyProvideAccountDataSource(module);
  }
}
