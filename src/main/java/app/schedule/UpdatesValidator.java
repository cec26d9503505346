package app.schedule;

import app.errors.InvalidResponseException;
import com.tornetra.data.model.auth.UpdatesResponseNwModel;
import fe.l_2;
import ge.m_2;
import sd.s_2;

public final class UpdatesValidator extends m_2 implements l_2 {
   public static final UpdatesValidator INSTANCE = new UpdatesValidator();

   public UpdatesValidator() {
      super(1);
   }

   /**
    * A rejected response throws InvalidResponseException, which UpdatesErrorHandler passes through
    * without trying the cache.
    */
   public final void invoke(UpdatesResponseNwModel model) {
      try {
         if (!ge.l_2.a(model.a(), Boolean.TRUE)) {
            throw new InvalidResponseException();
         }
      } catch (Throwable thrown) {
         // The same throwable is rethrown unchanged, so callers see its original type.
         throw UpdatesValidator.<RuntimeException>sneakyThrow(thrown);
      }
   }

   @Override
   public Object invoke(Object o) {
      invoke((UpdatesResponseNwModel)o);
      return s_2.a;
   }

   // rethrows without declaring a checked exception
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
