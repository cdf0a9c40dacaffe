// Stand-in for Firebase's executor qualifier annotation com.google.firebase.annotations.concurrent.Lightweight.
package annotations;

public @interface Lightweight {
}
