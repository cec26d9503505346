package rules;

/**
 * How a mark reads: from its code (or value) the kind of the mark, from its weight whether it
 * counts more than a usual one.
 */
public final class DateRules {

    public static final Companion instance = new Companion();

    private DateRules() {
    }

    public static final class Companion {

        public enum Kind { NONE, GOOD, AVERAGE, BAD, HEAVY }

        public static final class Parts {
            private final Kind start;
            private final Kind end;

            public Parts(Kind start, Kind end) {
                this.start = start;
                this.end = end;
            }

            public Kind start() { return start; }
            public Kind end() { return end; }
        }

        private Companion() {
        }

        /**
         * start: 4 and 5 are GOOD, 3 AVERAGE, 1 and 2 BAD, anything else (a pass, an absence) NONE;
         * the code wins over the value when both are given. end: HEAVY for a weight above 1.
         * description and category do not change the kinds.
         */
        public Parts parse(String code, String value, String weight, String description, String category) {
            String mark = code != null && !code.isEmpty() ? code : value;
            Kind start = Kind.NONE;
            if ("5".equals(mark) || "4".equals(mark)) {
                start = Kind.GOOD;
            } else if ("3".equals(mark)) {
                start = Kind.AVERAGE;
            } else if ("2".equals(mark) || "1".equals(mark)) {
                start = Kind.BAD;
            }
            Kind end = Kind.NONE;
            try {
                if (weight != null && Double.parseDouble(weight) > 1) {
                    end = Kind.HEAVY;
                }
            } catch (NumberFormatException notANumber) {
                // an unreadable weight counts as a usual one
            }
            return new Parts(start, end);
        }

        /**
         * Kotlin's default-argument bridge: each bit of mask (1 code, 2 value, 4 weight,
         * 8 description, 16 category) puts null for that argument.
         */
        public static Parts parse$default(Companion companion, String code, String value, String weight,
                String description, String category, int mask, Object marker) {
            return companion.parse((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : value,
                    (mask & 4) != 0 ? null : weight, (mask & 8) != 0 ? null : description,
                    (mask & 16) != 0 ? null : category);
        }
    }
}
