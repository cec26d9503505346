/*
 * Turns a network appointment into the stored AppointmentEntity, which keeps only the
 * appointment's flag.
 */
package mapper;

import com.tornetra.data.model.schedule.AppointmentNwModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import model.AppointmentEntity;

public final class AppointmentEntityMapper {

    @Inject
    public AppointmentEntityMapper() {
    }

    /**
     * Registered only when the server's flag is exactly TRUE.
     */
    public AppointmentEntity map(AppointmentNwModel appointment) {
        // areEqual accepts null, so a missing flag and a FALSE flag both give false.
        return new AppointmentEntity(Intrinsics.areEqual(appointment.getFlagged(), Boolean.TRUE));
    }
}
