/*
 * Sets up the copywriting editor on the anchor preview screen as the starting state of a state
 * machine whose current state is held on the binding. init shows the editor group only when the
 * response has custom tips open. It routes the cancel, submit and preview clicks to the current
 * state, fills the editor with a hint or saved text, and styles the preview label. If the copy is
 * under review, it then hands over to an auditing state. The status button moves to an editing
 * state that carries the editor's text and opens the keyboard.
 */
package com.live.preview

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.live.bean.LiveAskCopywritingResp
import com.live.chat_pad.widget.DrawableSpan
import com.live.util.SimpleTextWatcher
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.databinding.FragmentAnchorPreviewFragmentBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx

/**
 * 初始状态 - 根据接口返回的数据初始化预览文案的编辑区和预览按钮
 */
internal class InitStatus(private val binding: FragmentAnchorPreviewFragmentBinding) :
    ICopywritingStatus {

    override fun onLoaded(data: LiveAskCopywritingResp?) {
        binding.run {
            // A null response or closed tips leaves every view and listener untouched.
            if (data?.customTipsIsOpen == true) {
                // show views
                askCopywritingGroup.setVisible(true)
                // A missing id or an id of -1 means no copy was saved yet, so the red dot marks
                // the feature as new.
                val isDefault = (data.id == null || data.id == -1)
                askRedDot.setVisible(isDefault)
                // bind listener
                tvAskCopywritingCancel.setOnClickListener {
                    // The lambda reads copywritingStatus at click time, so after a state switch
                    // the same buttons reach the new state.
                    binding.copywritingStatus?.onCancel()
                }
                askCopywritingStatusText.setOnClickListener {
                    binding.copywritingStatus?.onSubmit()
                }
                tvAskCopywritingPreview.setOnClickListener {
                    // show preview UI
                    binding.copywritingStatus?.onPreview()
                }

                // spannable
                /* update content */
                val enterParser = LiveRoomSpannableParser(root.context)
                enterParser.append(StringsHelper.getString("preview"))
                enterParser.addLeadingSpan(
                    DrawableSpan(
                        ContextCompat.getDrawable(
                            root.context, R.drawable.icon_preview
                        ),
                    )
                )
                enterParser.build()
                // LengthFilter cuts typed or pasted input beyond 120 characters.
                askCopywritingEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(120))
                // The watcher is added before setText, so the saved copy set below updates the
                // character count immediately.
                askCopywritingEdit.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        showCharacterCount(binding, s?.length ?: 0)
                    }
                })
                if (isDefault) {
                    // 没有设置过文案, 使用提示语
                    askCopywritingEdit.hint = data.content
                } else {
                    // Status 0 shows modifyContent, the pending edit, instead of the approved
                    // content.
                    val curContent = if (data.status == 0) {
                        data.modifyContent
                    } else {
                        data.content
                    }
                    // 设置过文案, 使用该文案来显示
                    askCopywritingEdit.setText(curContent)
                }

                val previewParser = LiveRoomSpannableParser(root.context)
                previewParser.append(StringsHelper.getString("preview"))
                previewParser.addLeadingSpan(
                    DrawableSpan(
                        ContextCompat.getDrawable(
                            root.context,
                            R.drawable.icon_preview
                        ), 0.6f
                    )
                )
                // The drawable span is inserted at index 0 and scaled to 0.6, so the icon sits
                // before the text.
                tvAskCopywritingPreview.text = previewParser.build()
                // A rounded 5 dp translucent fill.
                tvAskCopywritingPreview.background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(root.context, R.color.color_4DFFFFFF))
                    cornerRadius = 5.dpToPx()
                }

                // update status
                applyStatus(this, copywritingStatus!!)
                // status 0: switch to the auditing status
                if (data.status == 0) {
                    // This state is applied first and then replaced, and the auditing state is
                    // initialised with the same response.
                    setCopywritingStatus(AuditingStatus(binding))
                    copywritingStatus?.onLoaded(data)
                }
            }
        }
    }

    override fun onSubmit() {
        // The editing state receives the editor's current text so that text is kept after the
        // switch.
        binding.setCopywritingStatus(EditStatus(binding, binding.askCopywritingEdit.text.toString()))
        applyStatus(binding, binding.copywritingStatus!!)
        //切换文本框的焦点状态
        binding.askCopywritingEdit.isFocusable = true
        binding.askCopywritingEdit.isFocusableInTouchMode = true
        //获取焦点
        binding.askCopywritingEdit.requestFocus()
        //调起输入法
        KeyboardUtils.showSoftInput(binding.askCopywritingEdit)
    }

    override fun onCancel() {

    }

    override fun onUpdate(data: Any) {

    }

    override fun onPreview() {

    }
}
