// Stand-in for the renlarix ad SDK's BaseContentController: closing a fullscreen ad tells its content listener.
package com.renlarix.sdk.fullscreen;

public class BaseContentController {
    public interface ContentListener {
        void onContentClosed();
    }

    public static void a(BaseContentController controller, ContentListener listener) {
        listener.onContentClosed();
    }
}
