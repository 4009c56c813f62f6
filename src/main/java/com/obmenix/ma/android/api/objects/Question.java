package com.obmenix.ma.android.api.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A question answered on an issue: {"question", "answer"}.
 */
public class Question {
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
