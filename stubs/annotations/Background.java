// Stand-in for Firebase's executor qualifier annotation com.google.firebase.annotations.concurrent.Background.
package annotations;

public @interface Background {
}
