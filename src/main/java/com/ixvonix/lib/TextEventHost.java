package com.ixvonix.lib;

/**
 * Receives text events, e.g. subtitles or messages from a web view, on the main thread.
 */
public interface TextEventHost {
    void onText(String text);

    static void handleText(TextEventHost host, String text) {
        host.onText(text);
    }
}
