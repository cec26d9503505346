/*
 * Records an incoming notification and then clears the local data tied to its type. On
 * subscription, the Completable from dispatch first passes a Notification built from the Params
 * type, id and text to NotificationRepository.incrementCount. It then runs the step that
 * completableFor picks: a message clear for MESSAGE, an announcement clear for ANNOUNCEMENT, and
 * immediate completion for UPDATE and NAME_SECTION. Params is a value holder whose equality and
 * hash cover all three fields.
 */
package app.notify;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;

import model.Notification;
import model.NotificationType;

import repository.AnnouncementRepository;
import repository.MessageRepository;
import repository.NotificationRepository;

import kotlin.NoWhenBranchMatchedException;

import usecase.UseCase;

public final class SendNotificationUseCase extends UseCase {
    public final AnnouncementRepository announcementRepository;
    public final MessageRepository messageRepository;
    public final NotificationRepository notificationRepository;

    /**
     * This runs inside Completable.fromAction, so an exception from incrementCount becomes an
     * error of the returned Completable and the type-specific step is skipped.
     */
    private void sendNotification(Params param) {
        notificationRepository.incrementCount(new Notification(param.getType(), param.getId(), param.getText()));
    }

    public SendNotificationUseCase(NotificationRepository notificationRepository, MessageRepository messageRepository, AnnouncementRepository announcementRepository) {
        Intrinsics.checkNotNullParameter(notificationRepository, "notificationRepository");
        Intrinsics.checkNotNullParameter(messageRepository, "messageRepository");
        Intrinsics.checkNotNullParameter(announcementRepository, "announcementRepository");
        this.notificationRepository = notificationRepository;
        this.messageRepository = messageRepository;
        this.announcementRepository = announcementRepository;
    }

    @Override
    public Completable build(Object params) {
        return dispatch((Params) params);
    }

    public Completable dispatch(final Params params) {
        Intrinsics.checkNotNullParameter(params, "parameters");
        // completableFor is called here, while dispatch runs, not at subscription. Its
        // NoWhenBranchMatchedException for an unlisted type is therefore thrown by dispatch
        // itself, before incrementCount has run. The repository clear calls that produce the
        // Completables also happen at this point.
        Completable result = Completable.fromAction(() -> sendNotification(params)).andThen(completableFor(params.getType()));
        Intrinsics.checkNotNullExpressionValue(result, "andThen(...)");
        return result;
    }

    /**
     * Params rejects a null type at construction, so the null case described below can arise only
     * from direct calls to this method.
     */
    public final Completable completableFor(NotificationType notificationType) {
        Completable completable;
        // A null type throws NullPointerException at the switch; an enum value not listed below
        // reaches default and throws NoWhenBranchMatchedException.
        switch (notificationType) {
            case MESSAGE:
                // A null folder clears the messages of every folder.
                completable = this.messageRepository.clear(null);
                break;
            case ANNOUNCEMENT:
                completable = this.announcementRepository.clear();
                break;
            case UPDATE:
                // UPDATE and NAME_SECTION need no local cleanup, so the chain ends right after the
                // count is incremented.
                Completable updateComplete = Completable.complete();
                Intrinsics.checkNotNullExpressionValue(updateComplete, "complete(...)");
                completable = updateComplete;
                break;
            case NAME_SECTION:
                Completable nameSectionComplete = Completable.complete();
                Intrinsics.checkNotNullExpressionValue(nameSectionComplete, "complete(...)");
                completable = nameSectionComplete;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return completable;
    }

    public static final class Params {
        public final String id;
        public final NotificationType type;
        public final String text;

        /**
         * All three fields are required: a null for any of them throws at construction, so later
         * code reads them without null checks.
         */
        public Params(NotificationType notificationType, String id, String text) {
            Intrinsics.checkNotNullParameter(notificationType, "notificationType");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(text, "text");
            this.type = notificationType;
            this.id = id;
            this.text = text;
        }

        public final NotificationType getType() {
            return this.type;
        }

        public final String getId() {
            return this.id;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public int hashCode() {
            // Combines the three hashes as (type*31 + id)*31 + text. For example, hashes 1, 2 and
            // 3 give (1*31 + 2)*31 + 3 = 33*31 + 3 = 1026.
            return (((this.type.hashCode() * 31) + this.id.hashCode()) * 31) + this.text.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Params)) {
                return false;
            }
            Params params = (Params) other;
            // Enum constants are singletons, so comparing type by identity is enough; the two
            // strings are compared by value.
            if (this.type != params.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.id, params.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, params.text)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            NotificationType notificationType = this.type;
            String id = this.id;
            String text = this.text;
            // The type is printed under the label notificationType, the name of the constructor
            // parameter, not the field name.
            return "Params(notificationType=" + notificationType + ", id=" + id + ", text=" + text + ")";
        }
    }
}
