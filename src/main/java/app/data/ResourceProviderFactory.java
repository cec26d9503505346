/*
 * Builds an AndroidResourceProvider for Dagger from a Context provider; each get call reads the
 * provider and constructs a new instance.
 */
package app.data;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourceProviderFactory implements Factory {
   public final Provider context;

   public ResourceProviderFactory(Provider context) {
      this.context = context;
   }

   public static ResourceProviderFactory create(Provider context) {
      return new ResourceProviderFactory(context);
   }

   public static AndroidResourceProvider newInstance(Context context) {
      return new AndroidResourceProvider(context);
   }

   @Override
   public AndroidResourceProvider get() {
      // A provider that yields anything other than a Context fails at this cast.
      return newInstance((Context)this.context.get());
   }
}
