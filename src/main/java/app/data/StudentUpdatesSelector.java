/*
 * Picks one student's updates out of an updates response by looking up the student id in the
 * response's student map. UpdatesRepositoryImpl.getUpdates builds a new selector for each request
 * and runs it as the map step right after validation.
 */
package app.data;

import com.tornetra.data.model.auth.UpdatesNwModel;
import com.tornetra.data.model.auth.UpdatesResponseNwModel;
import com.tornetra.data.model.auth.UpdatesStudentNwModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.HashMap;

public final class StudentUpdatesSelector extends Lambda implements Function1 {
   /**
    * Key into the student map; the lookup uses String equality, so it must match the key exactly.
    */
   public final String studentId;

   public StudentUpdatesSelector(String studentId) {
      super(1);
      this.studentId = studentId;
   }

   /**
    * Returns null when the student map is absent or has no entry for this id, which makes the
    * caller's map step fail.
    */
   public final UpdatesNwModel invoke(UpdatesResponseNwModel it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      HashMap students = it.b();
      UpdatesNwModel result;
      if (students != null) {
         // The cast is unchecked, so a stored value of another type throws ClassCastException.
         UpdatesStudentNwModel student = (UpdatesStudentNwModel)students.get(this.studentId);
         if (student != null) {
            result = student.getUpdates();
            return result;
         }
      }

      result = null;
      return result;
   }

   @Override
   public Object invoke(Object o) {
      return invoke((UpdatesResponseNwModel)o);
   }
}
