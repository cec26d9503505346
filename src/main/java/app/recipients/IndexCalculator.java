/*
 * Turns a position in a flat recipient list into hierarchical coordinates. calculateIndex replays
 * the list from index 0 through position. It resets all counters when a GROUP starts and the
 * subgroup-local counter when a SUBGROUP starts, then packs the four counters into an immutable
 * Index value. Index compares and hashes by all four fields, so two Index objects with the same
 * counters are equal.
 */
package app.recipients;

import java.util.List;

import app.model.RecipientItemType;
import app.model.RecipientListItem;

import kotlin.jvm.internal.Intrinsics;

public final class IndexCalculator {


    // Walks the flat item list up to the given position and counts groups, subgroups and users per level.
    public Index calculateIndex(int position, List itemsAdapter) {
        Intrinsics.checkNotNullParameter(itemsAdapter, "itemsAdapter");

        // All counters start at -1 and are pre-incremented, so the first GROUP gives 0. A negative
        // position skips the loop and returns all -1, and a position at or past the list size
        // makes get throw IndexOutOfBoundsException.
        int lvl1Section = -1;
        int lvl2Section = -1;
        int lvl2Position = -1;
        int lvl3Position = -1;

        for (int i = 0; i <= position; i++) {
            RecipientListItem item = (RecipientListItem) itemsAdapter.get(i);

            if (item.getType() == RecipientItemType.GROUP) {
                lvl1Section++;
                lvl2Position = -1;
                lvl2Section = -1;
                lvl3Position = -1;
            }

            if (item.getType() == RecipientItemType.USER) {
                // A SUBGROUP does not reset lvl2Position, so it counts every user since the group
                // started, including users inside subgroups. Example: GROUP, USER, SUBGROUP, USER,
                // USER at position 4 yields lvl1Section 0, lvl2Position 2, lvl2Section 0,
                // lvl3Position 1.
                lvl2Position++;
            }

            if (item.getType() == RecipientItemType.SUBGROUP) {
                lvl2Section++;
                lvl3Position = -1;
            }

            // Users before the group's first SUBGROUP leave lvl3Position at -1 because lvl2Section
            // is still -1.
            if (item.getType() == RecipientItemType.USER && lvl2Section >= 0) {
                lvl3Position++;
            }
        }

        return new Index(lvl1Section, lvl2Position, lvl3Position, lvl2Section);
    }

    public static final class Index {

        public final int lvl1Section;

        public final int lvl2Position;

        public final int lvl3Position;

        public final int lvl2Section;

        public Index(int lvl1Section, int lvl2Position, int lvl3Position, int lvl2Section) {
            this.lvl1Section = lvl1Section;
            this.lvl2Position = lvl2Position;
            this.lvl3Position = lvl3Position;
            this.lvl2Section = lvl2Section;
        }

        public int getLvl1Section() {
            return this.lvl1Section;
        }

        public int getLvl2Position() {
            return this.lvl2Position;
        }

        public int getLvl2Section() {
            return this.lvl2Section;
        }

        public int getLvl3Position() {
            return this.lvl3Position;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Index)) {
                return false;
            } else {
                Index index = (Index) other;
                if (this.lvl1Section != index.lvl1Section) {
                    return false;
                } else if (this.lvl2Position != index.lvl2Position) {
                    return false;
                } else if (this.lvl3Position != index.lvl3Position) {
                    return false;
                } else {
                    return this.lvl2Section == index.lvl2Section;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the fields in the same order that equals checks them; for Index(0, 2, 1, 0)
            // it gives ((0*31+2)*31+1)*31+0 = 1953.
            return (((lvl1Section * 31 + lvl2Position) * 31)
                    + lvl3Position) * 31 + lvl2Section;
        }

        @Override
        public String toString() {
            return "Index(lvl1Section="
                    + lvl1Section + ", "
                    + "lvl2Position=" + lvl2Position
                    + ", "
                    + "lvl3Position=" + lvl3Position
                    + ", "
                    + "lvl2Section=" + lvl2Section
                    + ")";
        }
    }
}
