// Stand-in for the User Messaging Platform component builder's inputs.
package consent;

import android.app.Application;
import java.util.concurrent.Executor;

public final class ConsentComponent {
    public Application application;
    public Object formProvider;
    public Object loaderProvider;
    public Object infoProvider;
    public Executor executor;
}
