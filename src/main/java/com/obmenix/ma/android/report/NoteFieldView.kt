/*
 * Read-only question field that shows the question text as a note and takes no input. Its values
 * stream is empty and its render method does nothing, so the field never reports a value.
 */
package com.obmenix.ma.android.report

import android.view.ViewGroup
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obmenix.ma.android.R
import com.obmenix.ma.android.objects.Question
import com.obmenix.ma.android.util.VU
import io.reactivex.Observable

open class NoteFieldView(container: ViewGroup, question: Question, value: String = "")
:
FieldView(container, question, FieldValue(value)) {

protected lateinit var textView: EditText

override val layoutId: Int
	get() = R.layout.question_note
override val errorView: View
	get() = textView
/**
 * Completes at once without emitting, so subscribers never receive an answer for a note.
 */
override val values: Observable<Pair<String, FieldValue>> = Observable.empty()

init {
	buildView()
	container.addView(layout)
}

private fun buildView() {
	// The inflated label gets a fresh id and shows the question text.
	layout.findViewById<TextView>(R.id.q_note).apply {
		id = VU.generateViewId()
		text = question.questionText
	}

}

override fun render(item: FieldValue) {
}
}
