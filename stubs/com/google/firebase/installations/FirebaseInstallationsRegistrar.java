// Stand-in for firebase-installations' registrar: its factory lambda builds one installations instance.
package com.google.firebase.installations;

public class FirebaseInstallationsRegistrar {
    public static Object a(registry.DependencyContainer container) {
        return new FirebaseInstallationsRegistrar();
    }
}
