/*
 * Callback contract through which download code reports a named event with an untyped payload.
 */
package com.privaria.project.browser.events;

public interface IDownloadEventsListener {
    public void onDownloadEvent(String event, Object object);
}
