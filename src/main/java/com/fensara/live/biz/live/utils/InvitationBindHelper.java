/*
 * Asks the server for the current user's invitation bind status. On a successful response it
 * stores the data in a shared static field and posts it to observers of a shared LiveData.
 * Responses that are not successful leave both unchanged.
 */
package com.fensara.live.biz.live.utils;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import com.fensara.live.biz.live.InvitationResp;
import com.fensara.live.biz.live.LiveApiService;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.ExtendFunctionKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 邀请绑定工具类 — 管理邀请码绑定状态的查询与缓存。
 *
 * <p>向服务器查询当前用户的邀请码绑定状态，结果缓存在 {@link #invitationResult} 中，
 * 并通过 {@link #bindStatusLiveData} 通知观察者。
 *
 * @see InvitationResp 绑定查询响应数据
 * @see #updateBindStatus() 触发绑定状态刷新并发布到 {@link #bindStatusLiveData}
 */
@StabilityInferred(parameters = 0)
public final class InvitationBindHelper {

    /**
     * 最近一次成功请求返回的绑定状态数据（可能为 null）
     */
    @Nullable
    public static InvitationResp invitationResult;

    @NotNull
    public static final InvitationBindHelper INSTANCE = new InvitationBindHelper();

    /**
     * Returns the same instance as INSTANCE.
     */
    public static InvitationBindHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 绑定状态变更通知：订阅此 LiveData 的观察者会在 {@link #updateBindStatus()} 成功后收到最新结果
     */
    @NotNull
    public static final MutableLiveData<InvitationResp> bindStatusLiveData = new MutableLiveData<>();

    public final void updateBindStatus() {
        LiveApiService.INSTANCE.getBindStatus(new Callback<BaseResponse<InvitationResp>>() {
            @Override
            public void onSuccess(BaseResponse<InvitationResp> response) {
                // Only a successful response changes any state; any other outcome keeps the last
                // cached result and the last posted value.
                if (ExtendFunctionKt.isSuccess(response)) {
                    InvitationResp data = response != null ? (InvitationResp) response.getData() : null;
                    // A successful response without data sets the cached result to null but posts
                    // nothing, so observers keep the last value they received.
                    invitationResult = data;
                    if (data != null) {
                        // postValue may be called from any thread, and observers receive the value
                        // on the main thread; several quick posts can collapse into the latest.
                        bindStatusLiveData.postValue(data);
                    }
                }
            }
        });
    }
}
