/*
 * Lets the user edit a party room's title and description in two length-limited fields, each with
 * a live character counter, and returns the edited text to the caller as an activity result. A
 * caller builds the launch intent with createIntent or createIntentWithExtras, and onCreate reads
 * those extras, fills the fields and wires the save button. When the need-commit extra is true,
 * saving first sends the text to LiveApiService.updateChannelInfo and returns only on success.
 * Otherwise it returns the text at once, with no network call. The result intent uses the same
 * title and content keys as the launch intent.
 */
package com.fensara.live.biz.live.party.prepare

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.level.CodedClickListener
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess

import kotlinx.coroutines.launch

class PartyEditTextActivity : BaseActivity() {
    private lateinit var tvTitleLength: TextView
    private lateinit var etTitle: EditText
    private lateinit var tvContentLength: TextView
    private lateinit var etContent: EditText
    private lateinit var btnSave: TextView

    /**
     * Starting values read from the launch intent; the save path reads the text fields, not these.
     */
    private var title: String? = null
    private var content: String? = null

    /**
     * Only read when needCommit is true; createIntent leaves it null and needCommit false.
     */
    private var channelId: String? = null
    private var needCommit: Boolean = false

    @SuppressLint
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveLogHelper.getInstance().log(LiveLogType.EditRoominfoPageShow)

        StatusBarHelper.setLightStatusBar(window, true)
        setContentView(R.layout.fragment_party_edittext)

        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener(CodedClickListener(this, 16))

        tvTitleLength = findViewById<TextView>(R.id.tv_title_length)
        etTitle = findViewById<EditText>(R.id.et_title).apply {
            hint = StringsHelper.getString("party_edittext_hint")
            val titleFilters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(20),
                NewlineStripFilter
            )
            // Keep the existing filters and append the title filters after them
            val oldFilters = filters
            // Builds the existing filters followed by the new ones, so with one existing filter
            // the array is [old, length 20, NewlineStripFilter]. Assigning the new filters alone
            // would drop any filters the layout already set.
            val newFilters = arrayOfNulls<InputFilter>(oldFilters.size + titleFilters.size)
            for (i in newFilters.indices) {
                newFilters[i] = if (i < oldFilters.size) oldFilters[i] else titleFilters[i - oldFilters.size]
            }
            filters = newFilters

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Runs after each edit, so typing a fifth character shows 5/20. The length
                    // filter keeps the count from passing 20.
                    tvTitleLength.text = buildCounterText(s?.length ?: 0, 20)
                }
            })
        }

        tvContentLength = findViewById<TextView>(R.id.tv_content_length)
        etContent = findViewById<EditText>(R.id.et_content).apply {
            hint = StringsHelper.getString("party_edittext_hint")
            val contentFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))

            val oldFilters = filters
            // Uses the same append-after-existing merge as the title, with only a 500-character
            // limit and no NewlineStripFilter.
            val newFilters = arrayOfNulls<InputFilter>(oldFilters.size + contentFilters.size)
            for (i in newFilters.indices) {
                newFilters[i] = if (i < oldFilters.size) oldFilters[i] else contentFilters[i - oldFilters.size]
            }
            filters = newFilters

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Counts against 500, so a 120-character description shows 120/500.
                    tvContentLength.text = buildCounterText(s?.length ?: 0, 500)
                }
            })
        }

        btnSave = findViewById<TextView>(R.id.btn_save).apply {
            text = StringsHelper.getString("submit")
        }
        // tv_title is resolved from the io.rong.imkit R class, not this app's R.
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.getString("party_edittext_title")
        findViewById<TextView>(R.id.tv_title_label).text = StringsHelper.getString("party_edittext_title_label")
        findViewById<TextView>(R.id.tv_content_label).text = StringsHelper.getString("party_edittext_content_label")

        title = intent.getStringExtra(KEY_TITLE)
        content = intent.getStringExtra(KEY_CONTENT)
        needCommit = intent.getBooleanExtra(KEY_NEED_COMMIT, false)
        channelId = intent.getStringExtra(KEY_CHANNEL_ID)

        // setText triggers afterTextChanged, so the counters show the initial lengths. setText
        // also passes through the filters, so an incoming title longer than 20 characters is cut
        // to 20. A null extra leaves the field empty.
        etTitle.setText(title)
        etContent.setText(content)

        btnSave.setOnDebouncedClickListener {
            LiveLogHelper.getInstance().log(LiveLogType.SubmitRoominfoBtnClick)
            if (needCommit) {
                // Launched in lifecycleScope, so the request is tied to this activity's lifecycle.
                // The onError lambda shows the same error toast as an unsuccessful result.
                lifecycleScope.launch {
                    LoadingTask.runTask(onError = {
                        ToastUtils.showToast(StringsHelper.getString("error"))
                    }) {
                        // The text is read when the task runs, and the same strings are returned
                        // on success, so the caller receives exactly what was sent.
                        val newTitle = etTitle.text.toString()
                        val newDescription = etContent.text.toString()

                        // The description goes in purpose and the title in attr; pic is null.
                        val result = LiveApiService.updateChannelInfo(
                            channelId = channelId!!,
                            purpose = newDescription,
                            pic = null,
                            attr = newTitle
                        )

                        // On failure the screen stays open with the edits intact, so the user can
                        // press save again.
                        if (result.isSuccess()) {
                            val resultIntent = Intent().apply {
                                putExtra(KEY_TITLE, newTitle)
                                putExtra(KEY_CONTENT, newDescription)
                            }
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        } else {
                            ToastUtils.showToast(StringsHelper.getString("error"))
                        }
                    }
                }
            } else {
                // Without commit, nothing is sent, and the caller alone decides what to do with
                // the returned text.
                val resultIntent = Intent().apply {
                    putExtra(KEY_TITLE, etTitle.text.toString())
                    putExtra(KEY_CONTENT, etContent.text.toString())
                }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * Builds a counter such as 12/20, where only the number 12 (span 0..2) gets a fixed colour and
     * bold style, and the /20 part keeps the TextView's own style. SPAN_EXCLUSIVE_EXCLUSIVE stops
     * the spans from growing onto the text appended after them.
     */
    private fun buildCounterText(length: Int, max: Int): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val numberStart = length.toString()
            append(numberStart)
            setSpan(ForegroundColorSpan(0xFF333333.toInt()), 0, numberStart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, numberStart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val rest = "/$max"
            append(rest)
        }
    }

    /**
     * The title and content keys are shared by the launch intent and the result intent.
     */
    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_CONTENT = "key_content"
        private const val KEY_CHANNEL_ID = "key_channel_id"
        private const val KEY_NEED_COMMIT = "key_need_commit"

        /**
         * Used for local-only editing, so it passes no channel id and sets no commit.
         */
        fun createIntent(context: Context, title: String, content: String): Intent {
            return createIntentWithExtras(context, title, content, null, false)
        }

        /**
         * All four extras are always written, even when channelId is null.
         */
        fun createIntentWithExtras(context: Context, title: String?, content: String?, channelId: String?, needCommit: Boolean): Intent {
            return Intent(context, PartyEditTextActivity::class.java).apply {
                putExtra(KEY_TITLE, title)
                putExtra(KEY_CONTENT, content)
                putExtra(KEY_CHANNEL_ID, channelId)
                putExtra(KEY_NEED_COMMIT, needCommit)
            }
        }
    }
}
