package app.notify;

import ge.l_2;

import io.reactivex.b_2;

import model.Notification;
import model.NotificationType;

import repository.AnnouncementRepository;
import repository.MessageRepository;
import repository.NotificationRepository;

import sd.i_2;

import usecase.UseCase;

/**
 * Stores an incoming notification, then clears the repository that its type belongs to.
 */
public final class SendNotificationUseCase extends UseCase {
    public final AnnouncementRepository announcementRepository;
    public final MessageRepository messageRepository;
    public final NotificationRepository notificationRepository;

    private void sendNotification(Params param) {
        notificationRepository.save(new Notification(param.getType(), param.getId(), param.getText()));
    }

    public SendNotificationUseCase(NotificationRepository notificationRepository, MessageRepository messageRepository, AnnouncementRepository announcementRepository) {
        l_2.f(notificationRepository, "notificationRepository");
        l_2.f(messageRepository, "messageRepository");
        l_2.f(announcementRepository, "announcementRepository");
        this.notificationRepository = notificationRepository;
        this.messageRepository = messageRepository;
        this.announcementRepository = announcementRepository;
    }

    @Override
    public b_2 build(Object params) {
        return dispatch((Params) params);
    }

    public b_2 dispatch(final Params params) {
        l_2.f(params, "parameters");
        // completableFor is called right here, when dispatch runs. Only sendNotification is in the
        // lambda, so the save happens when the result runs, and the per-type step follows it.
        b_2 result = b_2.j(() -> sendNotification(params)).a(completableFor(params.getType()));
        l_2.e(result, "andThen(...)");
        return result;
    }

    public final b_2 completableFor(NotificationType notificationType) {
        b_2 completable;
        // A null type throws NullPointerException at the switch; an enum value not listed below
        // reaches default and throws i_2.
        switch (notificationType) {
            case MESSAGE:
                // Clears messages using the repository's default argument.
                completable = MessageRepository.DefaultImpls.clear$default(this.messageRepository, null, 1, null);
                break;
            case ANNOUNCEMENT:
                completable = this.announcementRepository.clear();
                break;
            // UPDATE and NAME_SECTION have nothing to clear and finish at once.
            case UPDATE:
                b_2 updateComplete = b_2.c();
                l_2.e(updateComplete, "complete(...)");
                completable = updateComplete;
                break;
            case NAME_SECTION:
                b_2 nameSectionComplete = b_2.c();
                l_2.e(nameSectionComplete, "complete(...)");
                completable = nameSectionComplete;
                break;
            default:
                throw new i_2();
        }
        return completable;
    }

    /**
     * Value holder, compared by all three fields.
     */
    public static final class Params {
        public final String id;
        public final NotificationType type;
        public final String text;

        public Params(NotificationType notificationType, String id, String text) {
            l_2.f(notificationType, "notificationType");
            l_2.f(id, "id");
            l_2.f(text, "text");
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
            // Standard 31-multiplier mix: hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
            return (((this.type.hashCode() * 31) + this.id.hashCode()) * 31) + this.text.hashCode();
        }

        /**
         * Equal only when the type is the same constant and both id and text match.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Params)) {
                return false;
            }
            Params params = (Params) other;
            if (this.type != params.type) {
                return false;
            }
            if (!l_2.a(this.id, params.id)) {
                return false;
            }
            if (!l_2.a(this.text, params.text)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            NotificationType notificationType = this.type;
            String id = this.id;
            String text = this.text;
            return "Params(notificationType=" + notificationType + ", id=" + id + ", text=" + text + ")";
        }
    }
}
