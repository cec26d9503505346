package app.schedule;

import android.content.Context;
import qd.c_2;
import qd.g_2;

/**
 * Builds a new AndroidResourceProvider on every get(), using whatever Context the provider yields
 * at that call.
 */
public final class ResourceProviderFactory implements c_2 {
   public final g_2 context;

   public ResourceProviderFactory(g_2 context) {
      this.context = context;
   }

   public static ResourceProviderFactory create(g_2 context) {
      return new ResourceProviderFactory(context);
   }

   public static AndroidResourceProvider newInstance(Context context) {
      return new AndroidResourceProvider(context);
   }

   @Override
   public AndroidResourceProvider get() {
      return newInstance((Context)this.context.get());
   }
}
