// Stand-in for Ktor's HttpSend plugin: the interceptors of each send.
package plugins;

import java.util.ArrayList;
import java.util.List;

public final class SendPlugin {
    public static final SendPlugin instance = new SendPlugin();
    public final List<Object> interceptors = new ArrayList<>();
}
