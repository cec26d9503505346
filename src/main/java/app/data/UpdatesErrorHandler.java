/*
 * Acts as the onErrorResumeNext function that ends UpdatesRepositoryImpl.getUpdates, holding that
 * call's mode, repository and student id. The cache case goes to the repository's cached load,
 * which returns the stored pages together with the original error.
 */
package app.data;

import app.errors.InvalidResponseException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public final class UpdatesErrorHandler extends Lambda implements Function1 {
   public final int mode;
   public final UpdatesRepositoryImpl repository;
   public final String studentId;

   public UpdatesErrorHandler(int mode, UpdatesRepositoryImpl repository, String studentId) {
      super(1);
      this.mode = mode;
      this.repository = repository;
      this.studentId = studentId;
   }

   public final SingleSource invoke(Throwable it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      SingleSource result;
      // The cache is used only in mode 1, and only for errors other than InvalidResponseException;
      // in every other case the error propagates unchanged.
      if (this.mode == 1 && !(it instanceof InvalidResponseException)) {
         // Example: mode 1 with an IOException yields the cached pages plus that IOException; with
         // an empty cache, UpdatesErrorWrapper turns it back into the same IOException.
         result = UpdatesRepositoryImpl.handleUpdatesError(this.repository, this.studentId, it);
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
