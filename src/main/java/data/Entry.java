package data;

import java.util.Date;

/**
 * One timed entry of a schedule day, a lesson or a task; the feed orders them by sortDate.
 */
public interface Entry {

    Date sortDate();
}
