package com.fensara.live.app

class AppMainProcessIniter
