/*
 * Makes the report sampling decision and supplies a version name, both read from the "bizver" JSON
 * object of DynamicConfigManager. loadConfig fetches that object lazily into configJson, and the
 * other methods call it only when their cached values are missing or out of range. getInstance
 * returns the one instance held by Holder.
 */
package com.fensara.live.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager;
import com.uc.common.util.os.ApplicationContext;

public class VersionManager {

	/* 当前版本名称*/
	public String versionName = "";

	/* 打开页面率约束 */
	public float pvSampleRate = -1.0f;

	/* 用户触达率约束*/
	public float uvSampleRate = -1.0f;

	/**
	 * Null until loadConfig gets an object from DynamicConfigManager; once set, loadConfig does
	 * not fetch again.
	 */
	public JsonObject configJson;

	/* 按 UV / PV 采样率决定是否上报 */
	public final boolean shouldReport() {
		Context context = ApplicationContext.getContext();
		boolean shouldLogToUV = false;
		// The UV draw is made once and stored: after HAS_CHECK is saved, later calls reuse the
		// saved hit flag.
		if (SharedPreferenceUtil.getBoolean2(context, "SUGAR_Setting", "HAS_CHECK_LOG_UV_SIMPLE", false)) {
			shouldLogToUV = SharedPreferenceUtil.getBoolean2(ApplicationContext.getContext(), "SUGAR_Setting", "IS_HIT_LOG_UV_SIMPLE", false);
		} else {
			float rate = this.uvSampleRate;
			// -1, anything outside 0..1 and NaN all fail here and trigger a config read; a missing
			// key makes get return null, and the exception that follows is caught, leaving the
			// rate invalid.
			if (!(rate >= 0.0f) || !(rate <= 1.0f)) {
				loadConfig();
				if (this.configJson != null) {
					try {
						this.uvSampleRate = this.configJson.get("log_uv_simple").getAsFloat();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				rate = this.uvSampleRate;
			}

			if (rate >= 0.0f && rate <= 1.0f) {
				SharedPreferenceUtil.putBoolean2(ApplicationContext.getContext(), "SUGAR_Setting", "HAS_CHECK_LOG_UV_SIMPLE", true);
				shouldLogToUV = Math.random() < rate;
				SharedPreferenceUtil.putBoolean2(ApplicationContext.getContext(), "SUGAR_Setting", "IS_HIT_LOG_UV_SIMPLE", shouldLogToUV);
			} else {
				// Without a usable UV rate the user counts as a hit, and nothing is stored.
				shouldLogToUV = true;
			}

		}

		if (shouldLogToUV) {
			return true;
		} else {
			// PV is drawn again on every call. Example: UV 0.1 and PV 0.5 mean about one user in
			// ten always reports and the others report on about half of calls.
			float rate = pvSampleRate;
			if (!(rate >= 0.0F) || !(rate <= 1.0F)) {
				loadConfig();
				if (configJson != null) {
					try {
						pvSampleRate = configJson.get("log_pv_simple").getAsFloat();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				rate = pvSampleRate;
			}

			if (rate >= 0.0F && rate <= 1.0F) {
				return Math.random() < rate;
			} else {
				return true;
			}
		}
	}

	public static final VersionManager getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * 获取当前版本名称
	 */
	public final String getVersionName() {
		// An empty name counts as unset, so a config lacking "name" is checked again on each call.
		if (!TextUtils.isEmpty(versionName)) {
			return versionName;
		} else {
			loadConfig();
			JsonObject config = configJson;
			if (config != null) {
				try {
					versionName = config.get("name").getAsString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (versionName == null) {
				versionName = "";
			}

			return versionName;
		}
	}

	public final void loadConfig() {
		if (configJson == null) {
			configJson = DynamicConfigManager.getInstance().getJsonObject("bizver");
		}

	}

	public static class Holder {
		public static VersionManager INSTANCE;
		static {
			INSTANCE = new VersionManager();
		}
	}
}
