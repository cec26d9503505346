package app.schedule;

import com.tornetra.data.model.auth.UpdatesResponseNwModel;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;
import fe.l_2;
import ge.m_2;

public final class UpdatesResponseExtractor extends m_2 implements l_2 {
   public static final UpdatesResponseExtractor INSTANCE = new UpdatesResponseExtractor();

   public UpdatesResponseExtractor() {
      super(1);
   }

   public final UpdatesResponseNwModel invoke(Response it) {
      ge.l_2.f(it, "it");
      // The cast is unchecked, so a payload of another type fails here with ClassCastException and
      // goes to the repository's error handler.
      return (UpdatesResponseNwModel)((ApiResponse)it.a()).a();
   }

   @Override
   public Object invoke(Object o) {
      return invoke((Response)o);
   }
}
