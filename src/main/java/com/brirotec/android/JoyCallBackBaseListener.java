/*
 * Passes callback messages to a subclass's handleMessage. If the constructing thread has a Looper,
 * messages are posted through a Handler bound to it; otherwise handleMessage runs at once on the
 * sender's thread.
 */
package com.brirotec.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brirotec.android.base.Constants;

public abstract class JoyCallBackBaseListener {

	private static final String TAG = Constants.JOY_TAG + JoyCallBackBaseListener.class.getSimpleName();

	private Handler mHandler;

	public JoyCallBackBaseListener() {
		// 判断当前线程是否有Looper的属性
		if (Looper.myLooper() != null) {
			// The no-argument Handler binds to the current thread's Looper, so posted messages are
			// handled on the constructing thread.
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					JoyCallBackBaseListener.this.handleMessage(msg);
				}
			};
		}
	}

	/** 多态的实现 */
	public abstract void handleMessage(Message msg);

	/** 发送消息 顺序：obtain Message,判断handler,handleMessage */
	public final void sendEmptyMessage(int id) {
		Message msg = Message.obtain();
		msg.what = id;
		if (mHandler != null) {
			mHandler.sendEmptyMessage(id);
		} else {
			/** 当前线程没有Looper,直接调用handleMessage() */
			handleMessage(msg);
		}
	}

	public final void sendMessage(Message msg) {
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		} else {
			handleMessage(msg);
		}
	}
}
