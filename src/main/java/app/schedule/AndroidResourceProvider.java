package app.schedule;

import android.content.Context;
import app.domain.ResourceProvider;
import ge.l_2;
import java.util.Arrays;

public final class AndroidResourceProvider implements ResourceProvider {
   public final Context context;

   public AndroidResourceProvider(Context context) {
      l_2.f(context, "context");
      this.context = context;
   }

   @Override
   public String getString(int resourceId) {
      // An unknown resource id throws Resources.NotFoundException.
      String string = this.context.getString(resourceId);
      l_2.e(string, "getString(...)");
      return string;
   }

   @Override
   public String getFormattedString(int resourceId, Object... formatArgs) {
      l_2.f(formatArgs, "formatArgs");
      // The arguments are copied before being passed on, and formatting follows String.format
      // rules.
      String string = this.context.getString(resourceId, Arrays.copyOf(formatArgs, formatArgs.length));
      l_2.e(string, "getString(...)");
      return string;
   }
}
