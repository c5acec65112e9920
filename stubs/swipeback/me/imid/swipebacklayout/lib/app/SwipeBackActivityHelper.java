// Stand-in for SwipeBackLayout's me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper: puts a SwipeBackLayout
// around the activity's content once the content exists (onPostCreate).
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        // Only creates the layout; the library also clears the window background so the activity
        // below shows during a swipe.
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        if (swipeBackLayout == null) onActivityCreate();
        swipeBackLayout.attachToActivity(activity);
    }

    public <T extends View> T findViewById(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }
}
