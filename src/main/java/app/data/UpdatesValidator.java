/*
 * Stateless check, shared as INSTANCE and run in doOnSuccess by getUpdates. It accepts an updates
 * response only when a() returns Boolean.TRUE.
 */
package app.data;

import app.errors.InvalidResponseException;
import com.tornetra.data.model.auth.UpdatesResponseNwModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UpdatesValidator extends Lambda implements Function1 {
   public static final UpdatesValidator INSTANCE = new UpdatesValidator();

   public UpdatesValidator() {
      super(1);
   }

   public final void invoke(UpdatesResponseNwModel model) {
      try {
         // Both false and null fail. The catch rethrows the InvalidResponseException, or any error
         // from a(), unchanged rather than wrapped.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(model.a(), Boolean.TRUE)) {
            throw new InvalidResponseException();
         }
      } catch (Throwable thrown) {
         throw UpdatesValidator.<RuntimeException>sneakyThrow(thrown);
      }
   }

   @Override
   public Object invoke(Object o) {
      invoke((UpdatesResponseNwModel)o);
      return Unit.INSTANCE;
   }

   // rethrows without declaring a checked exception
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
