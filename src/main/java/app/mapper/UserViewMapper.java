/*
 * Converts between ReceiverItem and MessageSender. The three methods that produce MessageSender
 * replace a null first, last or middle name, avatar or photo with "", and always pass false for
 * the seventh argument. toUserModels and toUserView leave the eighth parameter to its default
 * through mask 128. toIndexedUserView fills that slot with the given UserIndex. toUserModel goes
 * the other way and copies the six fields unchanged.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import users.ReceiverItem;
import app.model.MessageSender;
import views.UserIndex;

public final class UserViewMapper {

    @org.jetbrains.annotations.NotNull
    public final List<MessageSender> toUserModels(@NotNull List<ReceiverItem> from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // Not presized; an empty input list gives an empty list.
        ArrayList senders = new ArrayList();
        Iterator localIterator = from.iterator();
        while (localIterator.hasNext()) {
            Object item = localIterator.next();
            ReceiverItem user = (ReceiverItem) item;
            String value = user.getFirstName();
            String firstName = value != null ? value : "";
            value = user.getLastName();
            String lastName = value != null ? value : "";
            value = user.getMiddleName();
            String middleName = value != null ? value : "";
            value = user.getAvatar();
            String avatar = value != null ? value : "";
            value = user.getPhoto();
            String photo = value != null ? value : "";

            // Mask 128 sets bit 7, so only the eighth parameter, the null placed before it, takes
            // its declared default.
            senders.add(new MessageSender(
                    user.getId(),
                    firstName,
                    lastName,
                    middleName,
                    avatar,
                    photo,
                    false,
                    null,
                    128, null
            ));
        }
        return (List) senders;
    }

    @org.jetbrains.annotations.NotNull
    public final ReceiverItem toUserModel(@NotNull MessageSender model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // There is no null substitution here, and the flag and index of the MessageSender are not
        // carried into the ReceiverItem.
        return new ReceiverItem(model.getId(),
                model.getFirstName(),
                model.getLastName(),
                model.getMiddleName(),
                model.getAvatar(),
                model.getPhoto());
    }

    @org.jetbrains.annotations.NotNull
    public final MessageSender toUserView(@NotNull ReceiverItem model) {
        Intrinsics.checkNotNullParameter(model, "model");
        String value = model.getFirstName();
        String firstName = value != null ? value : "";
        value = model.getLastName();
        String lastName =  value != null ? value : "";
        value = model.getMiddleName();
        String middleName = value != null ? value : "";
        value = model.getAvatar();
        String avatar = value != null ? value : "";
        value = model.getPhoto();
        String photo = value != null ? value : "";

        // Gives the same result as one element of toUserModels.
        return new MessageSender(
                model.getId(),
                firstName,
                lastName,
                middleName,
                avatar,
                photo,
                false,
                null,
                128, null);
    }

    @org.jetbrains.annotations.NotNull
    public final MessageSender toIndexedUserView(@NotNull ReceiverItem model, @NotNull UserIndex index) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(index, "index");
        String value = model.getFirstName();
        String firstName = value != null ? value : "";
        value = model.getLastName();
        String lastName =  value != null ? value : "";
        value = model.getMiddleName();
        String middleName = value != null ? value : "";
        value = model.getAvatar();
        String avatar = value != null ? value : "";
        value = model.getPhoto();
        String photo = value != null ? value : "";

        // Uses the eight-argument constructor with no mask, so index fills the slot that the other
        // methods leave to its default.
        return new MessageSender(
                model.getId(),
                firstName,
                lastName,
                middleName,
                avatar,
                photo,
                false,
                index);
    }
}
