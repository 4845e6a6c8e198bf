/*
 * Carries one question and its answer between screens by writing both strings to a Parcel and
 * reading them back through CREATOR.
 */
package com.brilelor.wwd.redpag.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One help question and its answer. Parcelable, since the detail screen receives it as an extra.
 */
public class QuestionInfo implements Parcelable {
    /** 问题 */
    private String question;
    /** 答案 */
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Reads in the same order writeToParcel writes, question then answer; reordering either side
     * swaps the two fields.
     */
    protected QuestionInfo(Parcel in) {
        question = in.readString();
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when unparceling; newArray only allocates
     * the array.
     */
    public static final Creator<QuestionInfo> CREATOR = new Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel in) {
            return new QuestionInfo(in);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };
}
