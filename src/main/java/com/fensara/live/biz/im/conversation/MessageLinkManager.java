/*
 * Checks a link taken from a chat message and reports the outcome through the shared
 * linkVerifyResult LiveData. Links with the invite prefix are sent to LiveApiService for server
 * verification, with three of their query parameters. The callback publishes the response data,
 * tagged with the link, only when that data is non-null and the response is successful. Any other
 * link, or a prefixed one whose parsing or request setup throws, is published at once as a locally
 * built result.
 */
package com.fensara.live.biz.im.conversation;

import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.live.InviteBDLinkVerifyResp;
import com.fensara.live.biz.live.LiveApiService;
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.ExtendFunctionKt;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 消息链接管理
 */
@StabilityInferred(parameters = 0)
public final class MessageLinkManager {
    @NotNull
    public static final MessageLinkManager instance = new MessageLinkManager();
    @NotNull
    public static final UnPeekLiveData<InviteBDLinkVerifyResp> linkVerifyResult = new UnPeekLiveData<>();

    /**
     * 验证一个链接地址
     */
    @JvmStatic
    public static void verifyInviteLink(@Nullable String link) {
        // Null or empty links publish nothing at all.
        if (link == null || link.length() == 0) {
            return;
        }
        // The false argument makes the prefix match case-sensitive.
        if (StringsKt.startsWith(link, "https://activity.example/BDJoin", false)) {
            try {
                Uri uri = Uri.parse(link);
                // A missing query parameter is passed as null. The return after this call skips
                // the fallback publish, so observers hear about this link only from the callback.
                LiveApiService.INSTANCE.verifyInviteBDLink(uri.getQueryParameter("adminUserId"), uri.getQueryParameter("type"), uri.getQueryParameter("recordId"), new Callback() {
                    @Override
                    public void onResult(@Nullable Object t) {
                        BaseResponse<InviteBDLinkVerifyResp> response = (BaseResponse<InviteBDLinkVerifyResp>) t;
                        if (response != null) {
                            InviteBDLinkVerifyResp data = response.getData();
                            // A null, empty or unsuccessful response publishes nothing, so
                            // observers get no result for that link.
                            if (data != null && ExtendFunctionKt.isSuccess(response)) {
                                data.setLink(link);
                                linkVerifyResult.publish(data);
                            }
                        }

                    }
                });
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for non-prefixed links and after an exception, so these get a result without any
        // network call.
        linkVerifyResult.publish(new InviteBDLinkVerifyResp(true, null, link));
    }
}
