/*
 * An activity that holds a PatrolRecordViewModel, created lazily through ViewModelProvider on
 * first access so that it survives configuration changes.
 */
package com.fensara.live.biz.live.patrol

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

class PatrolRecordActivity : AppCompatActivity() {

    private val viewModel: PatrolRecordViewModel by lazy {
        ViewModelProvider(this).get(PatrolRecordViewModel::class.java)
    }
}
