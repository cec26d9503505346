/*
 * Supplies the ConnectivityManager by passing a Context from the provider to
 * SystemServiceModule.provideConnectivityManager. Nothing it returns is stored, so each get()
 * resolves the Context and asks the module again. checkNotNullFromProvides turns a null result
 * into an exception, so no null ConnectivityManager is handed out.
 */
package app.di3;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  public final SystemServiceModule module;

  public final Provider<Context> provider;

  public ProvideConnectivityManagerFactory(SystemServiceModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideConnectivityManagerFactory create(SystemServiceModule module,
      Provider<Context> provider) {
    return new ProvideConnectivityManagerFactory(module, provider);
  }

  public static ConnectivityManager provideInstance(SystemServiceModule module, Context provider) {
    return Preconditions.checkNotNullFromProvides(module.provideConnectivityManager(provider));
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(module, provider.get());
  }
}
