package app.di3;

import android.content.Context;
import android.net.ConnectivityManager;

import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields ConnectivityManager from SystemServiceModule using the Context supplied by the provider.
 */
public final class ProvideConnectivityManagerFactory implements c_2<ConnectivityManager> {
  public final SystemServiceModule module;

  public final g_2<Context> provider;

  public ProvideConnectivityManagerFactory(SystemServiceModule module, g_2<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideConnectivityManagerFactory create(SystemServiceModule module,
      g_2<Context> provider) {
    return new ProvideConnectivityManagerFactory(module, provider);
  }

  public static ConnectivityManager provideInstance(SystemServiceModule module, Context provider) {
    return f_2.d(module.provideConnectivityManager(provider));
  }

  /**
   * The Context is fetched on every call, and the module is asked again each time, because this
   * class caches nothing.
   */
  @Override
  public ConnectivityManager get() {
    return provideInstance(module, provider.get());
  }
}
