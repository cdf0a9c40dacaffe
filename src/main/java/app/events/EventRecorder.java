/*
 * Acts as a named logger whose open, error and close callbacks each append a new EventRecord to
 * the events queue, carrying the current listener reference. The callback string arguments are not
 * stored.
 */
package app.events;

import java.util.concurrent.LinkedBlockingQueue;

import logging.NamedLogger;

import loghelpers.LoggerReference;

public final class EventRecorder implements NamedLogger {
    public LinkedBlockingQueue events;
    public String name;
    public LoggerReference listener;

    @Override
    public final void onOpen() {
        recordEvent();
    }

    @Override
    public final void onError(String str) {
        recordEvent();
    }

    @Override
    public final void onClose(String str) {
        recordEvent();
    }

    /**
     * Each record carries only the listener reference.
     */
    public final void recordEvent() {
        EventRecord eventRecord = new EventRecord();
        eventRecord.payload = this.listener;
        // events is not initialised here, so it must be assigned before any callback fires or this
        // line throws NullPointerException.
        events.add(eventRecord);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
