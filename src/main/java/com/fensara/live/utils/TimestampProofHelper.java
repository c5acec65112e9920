/*
 * Fetches a pair of timestamps from the server and stores their difference in shared preferences
 * under PROOF_TIMESTAMP_DIFF. The request goes through ApiService with a callback. Only a non-null
 * response with code 0 and non-null data updates the stored value, and any exception while reading
 * it is printed and dropped. The instance is a Holder-based singleton.
 */
package com.fensara.live.utils;

import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.biz.entity.ProofTimestampResult;
import com.fensara.live.network.ApiService;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.uc.common.util.os.ApplicationContext;

import org.jetbrains.annotations.Nullable;

public class TimestampProofHelper {
    public static class Holder {
        public static TimestampProofHelper instance = new TimestampProofHelper();
    }

    public static final TimestampProofHelper getInstance() {
        return Holder.instance;
    }

    public final void syncProofTimestamp() {
        ApiService.INSTANCE.getProofTimestamp(new Callback() {
            @Override
            public final void onSuccess(@Nullable Object ret) {
                BaseResponse rsp = (BaseResponse) ret;
                if (rsp != null) {
                    try {
                        // Any non-zero code leaves the previously stored difference unchanged.
                        if (rsp.getCode() == 0) {
                            ProofTimestampResult data = (ProofTimestampResult) rsp.getData();
                            if (data != null) {
                                // offset between server time and local time
                                long diff = data.getSystemTimestamp() - data.getLocalTimestamp();
                                // E.g. system 1000500 and local 1000000 store 500; a negative
                                // value means the local timestamp was the larger one.
                                SharedPreferenceUtil.putLong(ApplicationContext.getContext(), "PROOF_TIMESTAMP_DIFF", diff);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
