// Stand-in for a library callback that receives the current FragmentActivity.
package activity;

import androidx.fragment.app.FragmentActivity;

public interface ActivityListener {
    void onActivity(FragmentActivity activity);
}
