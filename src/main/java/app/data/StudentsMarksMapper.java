/*
 * A shared stateless function that unwraps an API Response into its StudentsMarksNwModel result,
 * used as the first map step in getMarks. A payload of another type throws ClassCastException,
 * which getMarks turns into the cache fallback.
 */
package app.data;

import com.tornetra.data.model.marks.StudentsMarksNwModel;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StudentsMarksMapper extends Lambda<StudentsMarksNwModel> implements Function1<Response, StudentsMarksNwModel> {
    public static final StudentsMarksMapper INSTANCE = new StudentsMarksMapper();

    public StudentsMarksMapper() {
        super(1);
    }

    @Override
    public final StudentsMarksNwModel invoke(Response it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (StudentsMarksNwModel) ((ApiResponse) it.getResponse()).getResult();
    }
}
