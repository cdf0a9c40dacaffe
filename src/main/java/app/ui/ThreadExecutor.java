/*
 * Runs each runnable either on the handler from HandlerHolder.get() or directly on the calling
 * thread, depending on kind.
 */
package app.ui;

import java.util.concurrent.Executor;

import threading.HandlerHolder;

public final class ThreadExecutor implements Executor {
    // 1 posts to the shared handler; every other kind runs inline.
    public final int kind;

    public ThreadExecutor(int i) {
        this.kind = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                runnable.run();
                break;
            case 1:
                // Posting returns at once, and the runnable runs later on that handler's thread,
                // so its exceptions surface there, not in the caller.
                HandlerHolder.get().post(runnable);
                break;
            default:
                runnable.run();
                break;
        }
    }
}
