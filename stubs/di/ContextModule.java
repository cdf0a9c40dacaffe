// Stand-in for a Dagger instance factory holding the application context (datatransport's CreationContext module).
package di;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
