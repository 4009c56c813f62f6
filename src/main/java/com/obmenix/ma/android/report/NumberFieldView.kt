/*
 * Numeric question field built on an EditText. Typed text flows through debounceString and becomes
 * field pairs for this question. render writes an external value back into the text box and
 * applies error styling.
 */
package com.obmenix.ma.android.report

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.obmenix.ma.android.R
import com.obmenix.ma.android.objects.Question
import com.obmenix.ma.android.util.VU
import com.obmenix.ma.android.util.debounceString
import io.reactivex.Observable

open class NumberFieldView(container: ViewGroup, question: Question, value: String = "")
:
FieldView(container, question, FieldValue(value, requiredField = question.isRequired)) {

protected lateinit var textView: EditText

override val layoutId: Int get() = R.layout.question_layout
override val errorView: EditText get() = textView
/**
 * Overrides the look used when the field is valid, a grey bottom border and grey colour.
 */
override val validBorderDrawableId: Int get() = R.drawable.grey1_stroke_bottom_background
override val validColor: Int get() = R.color.scf_gray1
init {
	buildView()
	container.addView(layout)
}

private fun buildView() {
	inflateFieldView(R.layout.field_number)
	// The EditText is given a generated id, and the label's labelFor is then pointed at that new
	// id.
	textView = layout.findViewById(R.id.field_number)
	textView.apply {
		id = VU.generateViewId()
	}
	layout.findViewById<TextView>(R.id.q_label)
	.labelFor = textView.id
}

override val values: Observable<Pair<String, FieldValue>>
	get() {

		return textView.debounceString()
		.map { fieldPair(question, it) }
	}

override fun render(item: FieldValue) {
	// Skips setText when the text already matches, which avoids resetting the cursor and
	// triggering a new text change.
	if (item.textValue != textView.text.toString()) textView.setText(item.textValue)
	indicateError(item)
}
}
