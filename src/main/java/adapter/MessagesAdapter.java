/*
 * Lists a message folder's threads, with an optional footer row after them. The footer is one
 * extra position whose view type is the footer field itself: getItemCount adds 1 unless footer is
 * TYPE_MESSAGE, and getItemViewType returns footer for any position past the messages. setMessages
 * and clear drop the footer. showLoading, showError and resetFooter switch it, but hideLoading
 * removes only a loader, so a retry row survives it. Taps on messages and on the retry row go to
 * the listener.
 */
package adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemMessageBinding;
import app.binding.ItemProgressBinding;
import app.extensions.ViewUtils;
import app.model.MessageSender;

import dates.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import ru.tornetra.kursk.R;

import views.ThreadView;

/**
 * A folder's messages, then one footer row while a further page loads (a loader) or after it
 * failed (a retry text). Unread messages show their read sign and a bold subject.
 */
public final class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three values serve both as view types and as footer states; TYPE_MESSAGE as a footer
     * means there is none.
     */
    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_ERROR = 2;

    private final MessageItemListener listener;
    private final List<ThreadView> messages = new ArrayList<>();
    /**
     * TYPE_LOADING, TYPE_ERROR, or TYPE_MESSAGE for no footer.
     */
    private int footer = TYPE_MESSAGE;

    public MessagesAdapter(MessageItemListener listener) {
        this.listener = listener;
    }

    public void setMessages(List<ThreadView> items) {
        messages.clear();
        messages.addAll(items);
        // A new list starts with no footer, whatever footer the previous list had.
        footer = TYPE_MESSAGE;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    /**
     * A message already listed (same id) is replaced in place, e.g. once read; a new one goes on
     * top. True only for a new one.
     */
    public boolean addNewMessage(ThreadView message) {
        // Linear search by id; a stored message with a null id never matches, and neither does an
        // incoming one, so a message whose id is null is always inserted as new.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() != null && messages.get(i).getId().equals(message.getId())) {
                messages.set(i, message);
                notifyItemChanged(i);
                return false;
            }
        }
        messages.add(0, message);
        notifyItemInserted(0);
        return true;
    }

    public void resetFooter() {
        setFooter(TYPE_MESSAGE);
    }

    public void showError() {
        setFooter(TYPE_ERROR);
    }

    public void showLoading() {
        setFooter(TYPE_LOADING);
    }

    public void hideLoading() {
        if (footer == TYPE_LOADING) {
            setFooter(TYPE_MESSAGE);
        }
    }

    public void clear() {
        messages.clear();
        footer = TYPE_MESSAGE;
        notifyDataSetChanged();
    }

    private void setFooter(int type) {
        footer = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 20 messages and a loader give 21 items, with the loader at position 20; with no
        // footer the count is 20.
        return messages.size() + (footer == TYPE_MESSAGE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past messages.size() is the footer; when footer is TYPE_MESSAGE no
        // such position exists, because getItemCount leaves it out.
        return position < messages.size() ? TYPE_MESSAGE : footer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MESSAGE) {
            ItemMessageBinding binding = ItemMessageBinding.inflate(inflater, parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) { };
        } else if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(ItemProgressBinding.inflate(inflater, parent, false).getRoot()) { };
        }
        // Any view type other than message or loading gets the retry text, which calls
        // listener.onRetry when tapped.
        TextView retry = new TextView(parent.getContext());
        retry.setText(R.string.retry);
        retry.setPadding(32, 32, 32, 32);
        retry.setOnClickListener(view -> listener.onRetry());
        return new RecyclerView.ViewHolder(retry) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loader and retry rows are fully set up in onCreateViewHolder, so binding has nothing to
        // do for them.
        if (getItemViewType(position) != TYPE_MESSAGE) {
            return;
        }
        ThreadView message = messages.get(position);
        // The holder keeps no binding, so the row's views are looked up again from itemView on
        // every bind.
        ItemMessageBinding binding = ItemMessageBinding.bind(holder.itemView);
        MessageSender sender = message.getSender();
        binding.textName.setText(sender != null ? sender.getName() : "");
        binding.textTitle.setText(message.getSubject());
        // The typeface is set in both cases, because rows are recycled between read and unread
        // messages.
        binding.textTitle.setTypeface(null, message.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        binding.textMessage.setText(message.getBody());
        binding.textDate.setText(message.getDate() != null ? DateFormatter.format(message.getDate()) : "");
        ViewUtils.setVisible(binding.readSign, !message.isRead());
        // The lambda captures the message bound here, so a recycled row reports the message it
        // currently shows.
        holder.itemView.setOnClickListener(view -> listener.onMessageClick(message));
    }
}
