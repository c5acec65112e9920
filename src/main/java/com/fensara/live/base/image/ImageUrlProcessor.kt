/*
 * Lazily created singleton that appends a suffix to image URLs whose host matches a regex from the
 * dynamic-config whitelist; GIFs and empty suffixes are returned unchanged.
 */
package com.fensara.live.base.image

import com.pelmebex.tools.dynamicconfig.DynamicConfig
import com.uc.common.util.text.StringUtil
import java.net.URL
import java.util.regex.Pattern

class ImageUrlProcessor {
	companion object {
		private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			return@lazy ImageUrlProcessor()
		}

		fun getInstance(): ImageUrlProcessor {
			return instance.value
		}
	}

	private val patterns = HashSet<Pattern>()
	init {
		val urlListStr = DynamicConfig.getString("image_cloud_whitelist", "images.example")
		patterns.clear()
		// The config value is split on a literal "|" and trailing empty entries are dropped. Each
		// remaining entry is compiled as a regex.
		urlListStr.split("|").dropLastWhile { it.isEmpty() }.takeIf { it.isNotEmpty() }?.forEach {
			patterns.add(Pattern.compile(it))
		}
	}

	// Appends the suffix only when the URL's host matches a whitelisted pattern
	fun appendSuffixIfWhitelisted(url: String, suffix: String?): String {
		if ((suffix == null || suffix.isEmpty() || url.endsWith(".gif"))) {
			return url
		}

		val host: String = if (!StringUtil.isEmpty(url)) {
			try {
				if (url.indexOf("://") < 0) {
					URL("http://$url")
				} else {
					URL(url)
				}.host
			} catch (ignore: Throwable) {
				""
			}
		} else {
			""
		}

		val hit = patterns.find {
			// find() matches anywhere in the host, not the whole host.
			it.matcher(host).find()
		}

		return if (hit == null) {
			url
		} else {
			url + suffix
		}
	}
}
