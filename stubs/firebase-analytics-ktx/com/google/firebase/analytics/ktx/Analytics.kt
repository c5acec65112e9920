// Stand-in for firebase-analytics-ktx's com.google.firebase.analytics.ktx.analytics (the ktx artifact is not
// served): the FirebaseAnalytics of the default Firebase app, from the real firebase-analytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
