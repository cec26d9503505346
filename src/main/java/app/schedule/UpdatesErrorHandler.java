package app.schedule;

import app.errors.InvalidResponseException;
import fe.l_2;
import ge.m_2;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public final class UpdatesErrorHandler extends m_2 implements l_2 {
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
      ge.l_2.f(it, "it");
      SingleSource result;
      // The cache is used only in mode 1, and only for errors other than InvalidResponseException;
      // in every other case the error propagates unchanged.
      if (this.mode == 1 && !(it instanceof InvalidResponseException)) {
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
