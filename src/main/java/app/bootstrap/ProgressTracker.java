package app.bootstrap;

/** Follows a backup or restore job; every method does nothing unless a tracker overrides it. */
public interface ProgressTracker {

    /**
     * The job's stages, in the order a job passes through them.
     */
    enum Phase { CAPTURE, SAVE, LOAD, RESTORE }

    /**
     * progress is a fraction of the job, 1.0 meaning done.
     */
    default void update(Phase phase, double progress) {
    }

    default void complete() {
    }

    default void completeUnsaved() {
    }

    default void fail() {
    }
}
