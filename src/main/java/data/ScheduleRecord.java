/*
 * Immutable record of one feed entry, built once through a twelve-argument constructor and read
 * through one getter per field; nothing here computes or checks a value.
 */
package data;

import java.util.Date;

/**
 * One entry of a student's updates feed: a mark, a rebuke or a note. value, weight, description,
 * code and category belong to marks; the others leave them null.
 */
public final class ScheduleRecord {

    /**
     * Readers switch on this to know which of the optional String fields to expect.
     */
    public enum Type { MARK, REBUKE, NOTE }

    private final String id;
    private final Type type;
    private final Date date;
    private final String subject;
    private final String text;
    private final String value;
    private final String weight;
    private final String description;
    private final String code;
    private final String category;
    /**
     * Stored like every other field, with no check; null is accepted and returned unchanged.
     */
    private final String altCode;
    private final String altCategory;

    /**
     * Arguments bind by position in the same order as the fields. Ten of the twelve are Strings,
     * so passing, say, weight where value belongs still compiles and quietly swaps the two on
     * screen.
     */
    public ScheduleRecord(String id, Type type, Date date, String subject, String text, String value,
            String weight, String description, String code, String category, String altCode, String altCategory) {
        this.id = id;
        this.type = type;
        this.date = date;
        this.subject = subject;
        this.text = text;
        this.value = value;
        this.weight = weight;
        this.description = description;
        this.code = code;
        this.category = category;
        this.altCode = altCode;
        this.altCategory = altCategory;
    }

    public String getId() { return id; }
    public Type getType() { return type; }
    public Date getDate() { return date; }
    public String getSubject() { return subject; }
    public String getText() { return text; }
    public String getValue() { return value; }
    public String getWeight() { return weight; }
    public String getDescription() { return description; }
    public String getCode() { return code; }
    public String getCategory() { return category; }
    public String getAltCode() { return altCode; }
    public String getAltCategory() { return altCategory; }
}
