/*
 * Renders group question messages as a rounded bubble holding a question and an answer, without
 * portrait or sender name in summaries. The answer text is first passed through
 * IMTextPhraseManager.phrase and falls back to the raw answer when that returns null; both
 * bindView and the summary follow this rule. newView builds the holder and stores it as the view's
 * tag, which bindView later reads back.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensara.live.biz.im.message.GroupQuestionMsg;
import com.fensara.live.utils.ExtendFunctionKt;
import com.fensara.live.widget.RoundRectDrawable;

import io.rong.imkit.fragment.IMTextPhraseManager;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.sight.R;

/**
 * showPortrait and showSummaryWithName are both false, so items appear without an avatar and
 * summaries without a sender name prefix.
 */
@ProviderTag(messageContent = GroupQuestionMsg.class, showPortrait = false, showSummaryWithName = false)
public class GroupQuestionMessageItemProvider extends IContainerItemProvider.MessageProvider<GroupQuestionMsg> {
    public static class ViewHolder {
        public TextView tvAnswer;
        public TextView tvQuestion;

        /**
         * The background is set once here, a rounded rectangle with a 10 dp radius converted to
         * pixels, so every bound item shares the same look.
         */
        private ViewHolder(View view) {
            this.tvAnswer = (TextView) view.findViewById(com.mingu.live.R.id.tv_answer);
            this.tvQuestion = (TextView) view.findViewById(com.mingu.live.R.id.tv_question);
            view.setBackground(RoundRectDrawable.create(Color.parseColor("#FFEFEFEF"), ExtendFunctionKt.dpToPx(10)));
            // LinkMovementMethod lets clickable spans in the phrased answer respond to taps
            // instead of being shown as plain text.
            this.tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void bindView(View view, int i, GroupQuestionMsg groupQuestionMsg, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        String answer = groupQuestionMsg.getAnswer();
        // A null phrase means no conversion applied, so the raw answer string is shown instead.
        SpannableString phrase = IMTextPhraseManager.phrase(answer);
        viewHolder.tvAnswer.setText(phrase != null ? phrase : answer);
        viewHolder.tvQuestion.setText(groupQuestionMsg.getQuestion());
    }

    @Override
    public Spannable getContentSummary(Context context, GroupQuestionMsg groupQuestionMsg) {
        // A null message gives no summary rather than throwing.
        if (groupQuestionMsg == null) {
            return null;
        }
        // Self-destructing messages show a fixed burn placeholder, so their answer text never
        // appears in the summary.
        if (groupQuestionMsg.isDestruct()) {
            return new SpannableString(context.getString(R.string.rc_message_content_burn));
        }
        SpannableString phrase = IMTextPhraseManager.phrase(groupQuestionMsg.getAnswer());
        String answer;
        if (phrase == null) {
            answer = groupQuestionMsg.getAnswer();
        } else {
            answer = phrase.toString();
        }
        // A 250-character answer yields its first 100 characters, a 40-character one is returned
        // whole, and a null answer gives null.
        if (answer != null) {
            // Summaries are cut to the first 100 characters
            String summary = answer.length() > 100 ? answer.substring(0, 100) : answer;
            return new SpannableString(summary);
        }
        return null;
    }

    @Override
    public Spannable getContentSummary(GroupQuestionMsg groupQuestionMsg) {
        return null;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // attachToRoot is false, so the returned view is not yet added to the parent.
        View inflate = LayoutInflater.from(context).inflate(com.mingu.live.R.layout._view_conversation_question_item, viewGroup, false);
        inflate.setTag(new ViewHolder(inflate));
        return inflate;
    }

    @Override
    public void onItemClick(View view, int i, GroupQuestionMsg groupQuestionMsg, UIMessage uiMessage) {
    }
}
