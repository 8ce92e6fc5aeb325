package me.yokeyword.fragmentation.helper;

/**
 * Stand-in for the fragmentation library (not served here): receives the exceptions that a
 * fragment transaction throws once the activity has saved its state.
 */
public interface ExceptionHandler {
    void onException(Exception e);
}
