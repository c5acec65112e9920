package com.fensara.live.network.upload

import com.galderen.base.annotation.KeepNotProguard

/**
 * Reply of an OSS upload: the URL the uploaded file is served at.
 */
@KeepNotProguard
class OssUploadResult(var filename: String? = null)
