package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName

/**
 * A question a report category asks. JSON: {"primary_key" (the field name its answer is sent
 * under), "question" (text), "question_type", "response_required", "answers": [Answer]}.
 */
data class Question(

        @SerializedName("primary_key")
        val primaryKey: String = "",

        @SerializedName("question")
        val questionText: String = "",

        @SerializedName("question_type")
        val questionType: String = "",

        @SerializedName("response_required")
        val isRequired: Boolean = false,

        @SerializedName("answers")
        val answerList: List<Answer> = listOf()
)
