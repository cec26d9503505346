/*
 * Maps ThreadModel into ThreadView and copies the plain fields across. The sender and each
 * receiver go through UserViewMapper.toUserView, and each attachment goes through
 * FileViewMapper.toFileView. Null handling differs between the two methods. Inside one thread, a
 * null sender, receivers list or files list stays null in the view. toThreadViews, by contrast,
 * turns a null input list into an empty list.
 */
package app.mapper;

import data.Attachment;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import javax.inject.Inject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import entity.MessageFolderType;
import threads.ThreadModel;
import users.ReceiverItem;
import app.model.MessageSender;
import views.ThreadView;

public final class ThreadViewMapper {

    @NotNull
    public final UserViewMapper userViewMapper;

    @NotNull
    public final FileViewMapper fileViewMapper;

    @Inject
    public ThreadViewMapper(@NotNull UserViewMapper userViewMapper, @NotNull FileViewMapper fileViewMapper) {
        Intrinsics.checkNotNullParameter(userViewMapper, "userViewMapper");
        Intrinsics.checkNotNullParameter(fileViewMapper, "fileViewMapper");
        this.userViewMapper = userViewMapper;
        this.fileViewMapper = fileViewMapper;
    }

    // конвертирует ThreadModel во ThreadView
    @NotNull
    public final ThreadView toThreadView(@NotNull ThreadModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        String subject = model.getSubject();
        String body = model.getBody();
        String footer = model.getFooter();
        String author = model.getAuthor();
        Date creationDate = model.getCreationDate();
        ReceiverItem receiverItem = model.getSender();

        // A null sender gives a null messageSender; it is not replaced with an empty sender.
        MessageSender messageSender = receiverItem != null ? this.userViewMapper.toUserView(receiverItem) : null;

        List<ReceiverItem> receivers = model.getReceivers();

        // Stays null when the model has no receivers list; otherwise it holds one MessageSender
        // per receiver, in order.
        List<MessageSender> receiverssend = null;
        if (receivers != null) {
            ArrayList senders = new ArrayList(CollectionsKt.collectionSizeOrDefault(receivers, 10));
            Iterator<ReceiverItem> it = receivers.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                ReceiverItem receiverItem1 = (ReceiverItem) item;
                senders.add(this.userViewMapper.toUserView(receiverItem1));
            }
            receiverssend = senders;
        }

        boolean isRead = model.isRead();

        boolean isStarred = model.isStarred();

        MessageFolderType folder = model.getFolder();

        List<Attachment> files = model.getFiles();
        // Stays null for a null files list; an empty list gives an empty list.
        ArrayList filess = null;
        if (files != null) {
            ArrayList fileViews = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
            Iterator<Attachment> it = files.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                Attachment attachment = (Attachment) item;
                fileViews.add(this.fileViewMapper.toFileView(attachment));
            }
            filess = fileViews;
        }

        // The view takes id, subject, body, footer, date, sender, receivers, read and starred
        // flags, folder and files in this order.
        return new ThreadView(model.getId(), subject, body, footer, creationDate, messageSender, receiverssend, isRead, isStarred, folder, filess);
    }

    // конвертирует список ThreadModel в список ThreadView
    @NotNull
    public final List<ThreadView> toThreadViews(@Nullable List<ThreadModel> list) {
        // A null list gives an empty list, not null.
        if (list != null) {
            Iterable<ThreadModel> source = list;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            // Each element is cast to ThreadModel and mapped through toThreadView, keeping the
            // input order.
            for (Object item : source) {
                ThreadView view = this.toThreadView((ThreadModel) item);
                destination.add(view);
            }
            return (List) destination;
        } else {
            return CollectionsKt.emptyList();
        }
    }

}
