package app.schedule;

import fe.l_2;
import ge.m_2;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import o1.h_2;

public final class UpdatesErrorWrapper extends m_2 implements l_2 {
   public final Throwable error;

   public UpdatesErrorWrapper(Throwable error) {
      super(1);
      this.error = error;
   }

   // an empty cache reports the original error instead
   public final SingleSource invoke(Throwable it) {
      ge.l_2.f(it, "it");
      Single result;
      if (it instanceof h_2) {
         result = Single.error(this.error);
      } else {
         // Any other cache failure is reported in place of the network error, which is then lost.
         result = Single.error(it);
      }

      return result;
   }

   @Override
   public Object invoke(Object o) {
      return invoke((Throwable)o);
   }
}
