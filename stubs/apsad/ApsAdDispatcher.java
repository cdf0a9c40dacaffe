// Stand-in for the Amazon APS SDK listener dispatcher: posts each ad event to the app's ApsAdListener.
package apsad;

import listener.ApsAdListener;

public class ApsAdDispatcher {
    public ApsAdListener listener;

    public ApsAdDispatcher(ApsAdListener listener) {
        this.listener = listener;
    }

    public static void post(ListenerEvent event) {
        event.run();
    }
}
