package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

/**
 * Stand-in for the fragmentation library (not served here): the settings that the application
 * installs once. Only the handler has an effect: SupportFragment and SupportActivity hand it the
 * transactions that fail.
 */
public class Fragmentation {
    public static final int NONE = 0;

    static ExceptionHandler handler;

    public static Builder builder() {
        return new Builder();
    }

    static void commit(android.support.v4.app.FragmentTransaction transaction) {
        try {
            transaction.commit();
        } catch (IllegalStateException e) {
            if (handler == null) throw e;
            handler.onException(e);
        }
    }

    public static class Builder {
        private ExceptionHandler handler;

        public Builder stackViewMode(int mode) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public void install() {
            Fragmentation.handler = handler;
        }
    }
}
