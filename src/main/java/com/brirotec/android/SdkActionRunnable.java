/*
 * Runnable that runs one of three static BriroTec tasks on a stored SDK instance, chosen by an
 * integer action code.
 */
package com.brirotec.android;

public final class SdkActionRunnable implements Runnable {
    // joy SDK作为属性
    public final BriroTec sdk;
    public final int action;

    /**
     * 构造方法，给SDK赋值
     *
     * @param sdk 传入SDK
     */
    public SdkActionRunnable(BriroTec sdk, int action) {
        this.action = action;
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        // Action 0 runs the first task and 1 the second; any other value, negative ones included,
        // runs the default task.
        switch (action) {
            case 0:
                BriroTec.runFirstTask(sdk);
                break;
            case 1:
                BriroTec.runSecondTask(sdk);
                break;
            default:
                BriroTec.runDefaultTask(sdk);
                break;
        }
    }
}
