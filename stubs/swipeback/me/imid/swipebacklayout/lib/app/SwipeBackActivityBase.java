// Stand-in for SwipeBackLayout's me.imid.swipebacklayout.lib.app.SwipeBackActivityBase
// (me.imid.swipebacklayout.lib:library, no longer served): marks an activity that a swipe from the left edge
// closes (its SwipeBackActivityHelper does the work).
package me.imid.swipebacklayout.lib.app;

public interface SwipeBackActivityBase {
}
