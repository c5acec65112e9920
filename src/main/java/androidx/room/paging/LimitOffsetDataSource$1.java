/*
 * Room InvalidationTracker observer whose onInvalidated targets
 * LimitOffsetDataSource.invalidate(); the protected constructor passes null to the Observer
 * superclass constructor.
 */
package androidx.room.paging;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import java.util.Set;

class LimitOffsetDataSource$1 extends InvalidationTracker.Observer {
    @Override // androidx.room.InvalidationTracker.Observer
    public final void onInvalidated(@NonNull Set<String> set) {
        ((LimitOffsetDataSource) null).invalidate();
        throw null;
    }

    protected LimitOffsetDataSource$1() {
        super(null);
    }
}
