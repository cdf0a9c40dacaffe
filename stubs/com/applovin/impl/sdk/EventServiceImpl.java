// Stand-in for an AppLovin SDK internal used by the app's merged runnables: EventServiceImpl (events are not sent here).
package com.applovin.impl.sdk;

import java.util.Map;

public class EventServiceImpl {
    public static void b(EventServiceImpl service, String name, Map<?, ?> parameters, Map<?, ?> extra) {
    }
}
