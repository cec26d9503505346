package views;

import rules.DateRules;

/**
 * A row of the updates list: a section header, a mark, a rebuke or a note.
 */
public abstract class ScheduleItem {

    private ScheduleItem() {
    }

    public static final class Header extends ScheduleItem {
        public final HeaderType type;

        public Header(HeaderType type) {
            this.type = type;
        }
    }

    /**
     * valueKind is how good the mark is, weightKind whether it weighs more than usual, altKind the
     * same for the alternative (second) code.
     */
    public static final class Mark extends ScheduleItem {
        public final String id, date, text, value, subject, weight, description;
        public final DateRules.Companion.Kind valueKind, weightKind, altKind;

        public Mark(String id, String date, String text, String value, String subject, String weight,
                String description, DateRules.Companion.Kind valueKind, DateRules.Companion.Kind weightKind,
                DateRules.Companion.Kind altKind) {
            this.id = id;
            this.date = date;
            this.text = text;
            this.value = value;
            this.subject = subject;
            this.weight = weight;
            this.description = description;
            this.valueKind = valueKind;
            this.weightKind = weightKind;
            this.altKind = altKind;
        }
    }

    public static final class Rebuke extends ScheduleItem {
        public final String id, date, text;

        public Rebuke(String id, String date, String text) {
            this.id = id;
            this.date = date;
            this.text = text;
        }
    }

    public static final class Note extends ScheduleItem {
        public final String id, date, text;

        public Note(String id, String date, String text) {
            this.id = id;
            this.date = date;
            this.text = text;
        }
    }
}
