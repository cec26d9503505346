package app.model;

/**
 * The state of a lesson's online link as the school server reports it.
 */
public final class LinkStatus {

    private LinkStatus() {
    }

    public enum OnlineLessonStatus {
        Created, Started, Finished;

        /**
         * The server's status name ("created", "started", "finished"); an unknown one is Finished.
         */
        public static OnlineLessonStatus of(String name) {
            if ("created".equals(name)) {
                return Created;
            }
            return "started".equals(name) ? Started : Finished;
        }
    }
}
