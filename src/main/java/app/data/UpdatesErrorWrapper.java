/*
 * Turns an error from reading the cached updates into the error that getUpdates finally emits. It
 * chooses between the cache error and the error it holds from the earlier network attempt.
 */
package app.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import androidx.room.EmptyResultSetException;

public final class UpdatesErrorWrapper extends Lambda implements Function1 {
   public final Throwable error;

   public UpdatesErrorWrapper(Throwable error) {
      super(1);
      this.error = error;
   }

   // an empty cache reports the original error instead
   public final SingleSource invoke(Throwable it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      Single result;
      if (it instanceof EmptyResultSetException) {
         // Room throws EmptyResultSetException when the query finds no matching row.
         result = Single.error(this.error);
      } else {
         result = Single.error(it);
      }

      return result;
   }

   @Override
   public Object invoke(Object o) {
      return invoke((Throwable)o);
   }
}
