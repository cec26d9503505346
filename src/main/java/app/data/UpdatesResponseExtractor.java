/*
 * Stateless function, shared as INSTANCE, that unwraps a Response to the result of its
 * ApiResponse, typed as UpdatesResponseNwModel; it is the first map step in getUpdates.
 */
package app.data;

import com.tornetra.data.model.auth.UpdatesResponseNwModel;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdatesResponseExtractor extends Lambda implements Function1 {
   public static final UpdatesResponseExtractor INSTANCE = new UpdatesResponseExtractor();

   public UpdatesResponseExtractor() {
      super(1);
   }

   public final UpdatesResponseNwModel invoke(Response it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      // A result of any other type fails here with ClassCastException, which the Single delivers
      // as an error.
      return (UpdatesResponseNwModel)((ApiResponse)it.getResponse()).getResult();
   }

   @Override
   public Object invoke(Object o) {
      return invoke((Response)o);
   }
}
