/*
 * Asks a free-text question using NumberFieldView's text view. It changes only the input type:
 * text with capitalized sentences, plus multiple lines when multiLine is set.
 */
package com.obmenix.ma.android.report

import android.text.InputType
import android.view.ViewGroup
import com.obmenix.ma.android.objects.Question

/**
 * A free-text answer; multiLine for a description.
 */
class TextFieldView(container: ViewGroup, question: Question, value: String = "", multiLine: Boolean = false) :
    NumberFieldView(container, question, value) {

    /**
     * This runs after the superclass constructor, so it replaces whatever input type was set
     * there.
     */
    init {
        textView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
            (if (multiLine) InputType.TYPE_TEXT_FLAG_MULTI_LINE else 0)
    }
}
