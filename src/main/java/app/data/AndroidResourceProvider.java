/*
 * Adapts an Android Context to the ResourceProvider interface, turning resource ids into strings.
 * Both lookups go through Context.getString and check that the result is non-null before returning
 * it.
 */
package app.data;

import android.content.Context;
import app.domain.ResourceProvider;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class AndroidResourceProvider implements ResourceProvider {
   /**
    * Strings are resolved against this Context's configuration on each call, so its locale decides
    * the text returned.
    */
   public final Context context;

   public AndroidResourceProvider(Context context) {
      // A null context fails here, at construction.
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   @Override
   public String getString(int resourceId) {
      // An unknown resource id throws Resources.NotFoundException.
      String string = this.context.getString(resourceId);
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      return string;
   }

   @Override
   public String getFormattedString(int resourceId, Object... formatArgs) {
      Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
      // The arguments are copied before being passed on, and formatting follows String.format
      // rules.
      String string = this.context.getString(resourceId, Arrays.copyOf(formatArgs, formatArgs.length));
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      return string;
   }
}
