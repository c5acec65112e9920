/*
 * Posts a UidBean for the stored uid to GiftCallManager's uid LiveData, with true for type 0 and
 * false for any other type.
 */
package com.fensara.live.biz.live.call.gift;

public final class UidCallTask implements java.lang.Runnable {
    public final int type;
    public final int uid;
    
    @Override
    public void run() {
        switch (type) {
            case 0: {
                int uid = this.uid;
                // postValue can be called off the main thread; observers receive the value on the
                // main thread, and only the latest of several quick posts.
                GiftCallManager.INSTANCE.getUidLiveData().postValue(new GiftCallManager.UidBean(uid, true));
                return;
            }
            default: {
                int uid = this.uid;
                GiftCallManager.INSTANCE.getUidLiveData().postValue(new GiftCallManager.UidBean(uid, false));
                return;
            }
        }
    }
    
    
    public UidCallTask(int uid, int type) {
        this.type = type;
        this.uid = uid;
    }
}
