// Stand-in for Firebase's executor qualifier annotation com.google.firebase.annotations.concurrent.UiThread.
package annotations;

public @interface UiThread {
}
