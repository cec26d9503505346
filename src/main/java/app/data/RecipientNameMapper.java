/*
 * Maps a receiver item to its name; joinToString applies this to each receiver when sendNewMessage
 * builds the recipient string.
 */
package app.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import users.ReceiverItem;

class RecipientNameMapper extends Lambda implements Function1 {
        public static final RecipientNameMapper INSTANCE = new RecipientNameMapper();

        public RecipientNameMapper() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return nameOf((ReceiverItem) obj);
        }

        public final CharSequence nameOf(ReceiverItem it) {
            return it.getName();
        }
    }
