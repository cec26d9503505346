/*
 * Moves messages between the server model, the stored MessageEntity and the ThreadModel shown in
 * lists. mapFolder and toEntity store a message's full JSON along with the fields held in their
 * own columns: id, folder, read flag and receiver names. mapList and toMessage parse that JSON
 * back into a ThreadModel. They take the read flag and the folder from the entity rather than from
 * the JSON, so values changed locally on the entity win over what the server sent.
 */
package mapper;

import com.google.gson.Gson;
import com.tornetra.data.model.FileNwModel;
import com.tornetra.data.model.MessageModel;

import data.Attachment;

import entity.MessageEntity;
import entity.MessageFolderType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import threads.ThreadModel;

import users.ReceiverItem;

/**
 * Stores each message as the JSON the server sent, with its folder, read flag and receivers, and
 * turns stored messages into ThreadModels.
 */
public final class MessageMapper {
    private final Gson gson = new Gson();

    @Inject
    public MessageMapper() {
    }

    public List<MessageEntity> mapFolder(List<MessageModel> messages, MessageFolderType folder) {
        List<MessageEntity> entities = new ArrayList<>(messages.size());
        for (MessageModel message : messages) {
            // Every message in the call gets the same folder, and the list order is kept.
            entities.add(toEntity(message, folder));
        }
        return entities;
    }

    public List<ThreadModel> mapList(List<MessageEntity> entities) {
        List<ThreadModel> messages = new ArrayList<>(entities.size());
        for (MessageEntity entity : entities) {
            messages.add(toMessage(entity));
        }
        return messages;
    }

    /**
     * The receivers are kept by their account names.
     */
    public MessageEntity toEntity(MessageModel message, MessageFolderType folder) {
        List<String> receivers = new ArrayList<>();
        // A message without receivers stores an empty list, not null.
        if (message.getUsersTo() != null) {
            for (MessageModel.MessageUser user : message.getUsersTo()) {
                receivers.add(user.getName());
            }
        }
        // The read flag is the inverse of the server's unread flag.
        return new MessageEntity(message.getId(), folder, !message.isUnread(), receivers, gson.toJson(message));
    }

    public ThreadModel toMessage(MessageEntity entity) {
        MessageModel message = gson.fromJson(entity.getJson(), MessageModel.class);
        // Without a sender, sender is null and the author stays empty.
        ReceiverItem sender = message.getUserFrom() != null ? toReceiver(message.getUserFrom()) : null;
        List<ReceiverItem> receivers = new ArrayList<>();
        if (message.getUsersTo() != null) {
            for (MessageModel.MessageUser user : message.getUsersTo()) {
                receivers.add(toReceiver(user));
            }
        }
        List<Attachment> files = new ArrayList<>();
        if (message.getFiles() != null) {
            for (FileNwModel file : message.getFiles()) {
                files.add(new Attachment(file.getName(), file.getLink()));
            }
        }
        // Missing text becomes an empty string, so toHtml never receives null.
        String text = message.getText() != null ? message.getText() : "";
        // The author is the last name, a space, then the first name. trim drops the space when one
        // part is empty, so an empty last name gives just the first name.
        String author = sender != null ? (sender.getLastName() + " " + sender.getFirstName()).trim() : "";
        return new ThreadModel(message.getId(), message.getSubject(), text, toHtml(text), author,
                parseDate(message.getDate()), sender, receivers, entity.isRead(), false, entity.getFolder(), files);
    }

    private static ReceiverItem toReceiver(MessageModel.MessageUser user) {
        return new ReceiverItem(user.getName(), user.getFirstName(), user.getLastName(), null, null, null);
    }

    /**
     * The plain text as HTML: special characters escaped, line breaks kept.
     */
    private static String toHtml(String text) {
        // The & is replaced first. Done later, it would turn the &lt; made for < into &amp;lt;.
        // For a<b, a line break, then c, the result is a&lt;b<br>c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    /**
     * The server's "yyyy-MM-dd HH:mm"; null when the date is missing or not in that form.
     */
    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Locale.ROOT keeps the parsing independent of the device language. The device's
            // default time zone applies.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
