/*
 * Defines a persisted, counted RongCloud message tagged LC:GuildAuto that holds a question, its
 * id, an answer and an answer time. encode and the byte[] constructor exchange these fields as a
 * UTF-8 JSON object. writeToParcel and the Parcel constructor carry them in the order question,
 * questionId, answer, answerTime.
 */
package com.fensara.live.biz.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galderen.base.annotation.KeepNotProguard;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@KeepNotProguard
@MessageTag(value = "LC:GuildAuto", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class GroupQuestionMsg extends MessageContent {
    private static final String TAG = "GroupQuestionMsg";
    private String answer;
    private Long answerTime;
    private String question;
    private String questionId;

    public GroupQuestionMsg() {
        super();
    }

    /**
     * Must stay in step with writeToParcel, and answerTime is read last as a Long.
     */
    public GroupQuestionMsg(Parcel parcel) {
        setQuestion(ParcelUtils.readFromParcel(parcel));
        setQuestionId(ParcelUtils.readFromParcel(parcel));
        setAnswer(ParcelUtils.readFromParcel(parcel));
        setAnswerTime(ParcelUtils.readLongFromParcel(parcel));
    }

    /**
     * Null data or malformed JSON leaves every field null. Only keys present in the JSON are set,
     * and optLong turns a present non-numeric answerTime into 0.
     */
    public GroupQuestionMsg(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("question")) {
                setQuestion(jsonObject.optString("question"));
            }
            if (jsonObject.has("questionId")) {
                setQuestionId(jsonObject.optString("questionId"));
            }
            if (jsonObject.has("answer")) {
                setAnswer(jsonObject.optString("answer"));
            }
            if (jsonObject.has("answerTime")) {
                setAnswerTime(jsonObject.optLong("answerTime"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The key order differs from the decoder's, which is harmless in a JSON object. Null
            // or empty strings are left out, so they decode back as null.
            if (!TextUtils.isEmpty(getQuestion())) {
                jsonObject.put("question", getQuestion());
            }
            if (!TextUtils.isEmpty(getAnswer())) {
                jsonObject.put("answer", getAnswer());
            }
            if (!TextUtils.isEmpty(getQuestionId())) {
                jsonObject.put("questionId", getQuestionId());
            }
            // Only a null time is skipped, so an answerTime of 0 is still written.
            if (getAnswerTime() != null) {
                jsonObject.put("answerTime", getAnswerTime());
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getAnswer() {
        return this.answer;
    }

    public Long getAnswerTime() {
        return this.answerTime;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerTime(Long answerTime) {
        this.answerTime = answerTime;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, question);
        ParcelUtils.writeToParcel(parcel, questionId);
        ParcelUtils.writeToParcel(parcel, answer);
        // answerTime goes last, matching the Long read at the end of the Parcel constructor.
        ParcelUtils.writeToParcel(parcel, answerTime);
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<GroupQuestionMsg> CREATOR = new Parcelable.Creator() {
        @Override
        public Object[] newArray(int size) {
            return new GroupQuestionMsg[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new GroupQuestionMsg(parcel);
        }
    };
}
