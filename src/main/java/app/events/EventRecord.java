/*
 * Holds one recorded event whose only content is a logger reference.
 */
package app.events;

import loghelpers.LoggerReference;

public final class EventRecord {
    public LoggerReference payload;
}
