// Stand-in for firebase-common's UiExecutor (runs tasks on the main thread).
package executors;

import java.util.concurrent.Executor;
import threading.HandlerHolder;

public enum SharedExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        HandlerHolder.get().post(command);
    }
}
