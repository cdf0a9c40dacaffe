/*
 * Serves two unrelated roles. In mode 2 it wraps a `Matcher` and its input, reports the match
 * range, and steps to the following match. As a `Provider`, `get()` builds a `ServiceBundle` in
 * mode 0 or a `JobDispatcher` otherwise, using the three stored suppliers. The no-argument
 * constructor only fills the fields with an empty set, an empty map and UTF-8.
 */
package provider

import android.content.Context
import clock.EventClock
import com.google.android.gms.internal.ads.l3_2
import ads.loader.DependencyContainer
import config.InitializerSource
import persistence.EventStore
import holder.ContextHolder
import javax.inject.Provider
import jobs.JobDispatcher
import jobs.SchedulerConfig
import upload.Uploader
import jobs.WorkInitializer
import scheduling.Scheduler
import settings.ConfigSource
import supply.InstanceSupplier
import textsearch.MatchGroupCollection
import timing.UptimeClock
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.regex.Matcher

/**
 * Represents an intermediate match for [Regex] operations.
 */
public class MatchProvider : Provider<Any> {

    public val mode: Int
    /**
     * The meaning of `first`, `second` and `third` depends on the constructor and must match the
     * casts in the member that reads them.
     */
    public val first: Any
    public val second: Any
    public val third: Any

    public constructor(first: Provider<*>, second: InstanceSupplier, third: Provider<*>, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    public constructor() {
        mode = 3
        first = LinkedHashSet<Any?>()
        second = LinkedHashMap<Any?, Any?>()
        third = Charsets.UTF_8
    }

    public constructor(match: Matcher, input: String) {
        mode = 2
        first = match
        second = input
        third = MatchGroupCollection(this)
    }

    public val range: IntRange
        get() {
            // The range is end-exclusive; a match with start 2 and end 5 gives `2..4`, and an
            // empty match at 3 gives an empty range.
            return (first as Matcher).start() until (first as Matcher).end()
        }

    public fun next(): MatchProvider? {
        // After an empty match the search starts one position later, so it cannot find the same
        // empty match forever. For example, an empty match at 3 resumes at 4, and a match over
        // 2..5 resumes at 5.
        val nextIndex = (first as Matcher).end() + (if ((first as Matcher).end() == (first as Matcher).start()) 1 else 0)
        val input = second as String
        // `nextIndex` may equal the input length so that an empty match at the end is still found;
        // anything past that ends the sequence.
        if (nextIndex <= input.length) {
            // A fresh matcher is used, so this object's match stays unchanged after stepping.
            val matcher = (first as Matcher).pattern().matcher(input)
            if (!matcher.find(nextIndex)) {
                return null
            }
            return MatchProvider(matcher, input)
        } else {
            return null
        }
    }

    override public fun get(): Any {
        // Each call builds a new object from the current values of the three suppliers.
        return when (mode) {
            0 -> ServiceBundle(EventClock(14), UptimeClock(13), (first as DependencyContainer).get() as Scheduler, (second as l3_2).get() as Uploader, (third as InitializerSource).get() as WorkInitializer)
            else -> JobDispatcher((first as ContextHolder).value as Context, (second as InstanceSupplier).get() as EventStore, (third as ConfigSource).get() as SchedulerConfig)
        }
    }
}
