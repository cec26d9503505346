package app.mapper;

import app.announcements.AnnouncementItem;
import app.model.MessageSender;

import com.tornetra.client.model.FileViewModel;
import com.tornetra.data.model.AnnouncementModel;
import com.tornetra.data.model.FileNwModel;
import com.tornetra.data.model.MessageModel;

import dates.DateFormatter;

import domain.Announcement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Announcements from the server's form to the app's (the date "yyyy-MM-dd HH:mm" split into the
 * day and the time of day), and from the app's form to the rows of the list.
 */
public final class AnnouncementMapper {

    public Announcement toAnnouncement(AnnouncementModel model) {
        String stamp = model.getDate() != null ? model.getDate() : "";
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(stamp);
        } catch (ParseException e) {
            // An unreadable date leaves the date line empty.
            date = null;
        }
        String time = stamp.length() > 11 ? stamp.substring(11) : "";
        MessageModel.MessageUser author = model.getAuthor();
        MessageSender sender = author == null ? null : new MessageSender(author.getName(),
                author.getFirstName(), author.getLastName(), null, "", "", false, null, 128, null);
        List<FileViewModel> files = new ArrayList<>();
        if (model.getFiles() != null) {
            for (FileNwModel file : model.getFiles()) {
                files.add(new FileViewModel(file.getName(), file.getLink(), null, false));
            }
        }
        return new Announcement(model.getId(), date, time, sender, model.getTitle(), model.getHtml(),
                model.getText(), files);
    }

    /**
     * noName stands in for a missing or empty sender.
     */
    public List<AnnouncementItem> toItems(List<Announcement> announcements, String noName) {
        List<AnnouncementItem> items = new ArrayList<>();
        for (Announcement announcement : announcements) {
            MessageSender sender = announcement.getSender();
            String name = sender != null ? sender.getName() : "";
            items.add(new AnnouncementItem(announcement.getId(),
                    announcement.getTitle() != null ? announcement.getTitle() : "",
                    name.isEmpty() ? noName : name,
                    DateFormatter.format(announcement.getDate(), announcement.getTime())));
        }
        return items;
    }
}
