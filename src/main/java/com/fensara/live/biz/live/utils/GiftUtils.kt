package com.fensara.live.biz.live.utils

class GiftUtils
