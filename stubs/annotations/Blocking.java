// Stand-in for Firebase's executor qualifier annotation com.google.firebase.annotations.concurrent.Blocking.
package annotations;

public @interface Blocking {
}
