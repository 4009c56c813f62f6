/*
 * Multi-select question field that inflates one checkbox row per answer and reports the set of
 * checked answers. User edits come from two sources, checkbox toggles and row taps, and are merged
 * into one stream. That stream updates the shared choices set and emits a field pair built from a
 * copy of the set. The render method pushes an external value back into choices and the
 * checkboxes, and the filter on the stream drops the echo that follows.
 */
package com.obmenix.ma.android.report

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.obmenix.ma.android.R
import com.obmenix.ma.android.objects.Answer
import com.obmenix.ma.android.objects.Question
import com.obmenix.ma.android.util.VU
import io.reactivex.Observable

open class MultiSelectFieldView(container: ViewGroup, question: Question, value: String = "")
:
FieldView(container, question, FieldValue(value, requiredField = question.isRequired)) {

override val layoutId: Int get() = R.layout.question_layout
override val errorView: ViewGroup
	get() = fieldContainer

/**
 * Keyed by the answer string; rows uses the same keys, so the lookup in rowClicks always finds a
 * checkbox.
 */
private val checkboxes: MutableMap<String, CheckBox> = mutableMapOf()

private val rows: MutableMap<String, ViewGroup> = mutableMapOf()

/**
 * Current selection, mutated by the values stream and replaced wholesale by render.
 */
private var choices: MutableSet<String> = mutableSetOf()

init {
	buildView()
	container.addView(layout)
}

private fun buildView() {

	inflateFieldView(R.layout.field_multiselect)

	val group = fieldContainer.findViewById<LinearLayout>(R.id.field_multiselect)

	question.answerList.forEach { answer ->
		val (root, checkBox) = viewForAnswer(answer)
		checkBox.id = VU.generateViewId()
		layout.findViewById<TextView>(R.id.q_label)
		.labelFor = checkBox.id
		checkboxes[answer.answer] = checkBox
		rows[answer.answer] = root
		group.addView(root)
	}

}

override val values: Observable<Pair<String, FieldValue>>
	get() {
		// skipInitialValue keeps subscription from emitting each box's current state as if the
		// user had changed it.
		val checkboxChanges = Observable.merge(checkboxes.map {
			RxCompoundButton.checkedChanges(it.value).skipInitialValue()
			.map { checked -> it.key to checked }
		})

		// tapping a row toggles its checkbox
		val rowClicks = Observable.merge(rows.map {
			// Emits the state the box would have after toggling; the checkbox itself changes only
			// when render runs.
			RxView.clicks(it.value).map { _ ->
				it.key to !(checkboxes[it.key]!!.isChecked)
			}
		})

		// Passes only events that change choices: with choices empty, (a, true) passes; once a is
		// added, a repeated (a, true) is dropped.
		return Observable.merge(checkboxChanges, rowClicks)
		.filter { (k, v) -> !choices.contains(k) == v }
		.map { (k, v) ->
			if (v) choices.add(k) else choices.remove(k)
			// toSet hands out a snapshot, so later changes to choices do not alter values already
			// emitted.
			fieldPair(question, choices.toSet())
		}
	}

override fun render(item: FieldValue) {
	val value = item.multiValue
	choices = item.multiValue.toMutableSet()

	checkboxes.entries.forEach { (k, v) ->
		val state = value.contains(k)
		// Writes only on mismatch, so boxes already in the right state are left untouched.
		if (v.isChecked != state) v.isChecked = state
	}
	indicateError(item)
}

private fun viewForAnswer(answer: Answer): Pair<ViewGroup, CheckBox> {
	val view = LayoutInflater.from(context)
	.inflate(R.layout.row_multivalue_q, fieldContainer, false) as ViewGroup
	val nameText = view.findViewById<TextView>(R.id.row_multivalue_name)
	val checkBox = view.findViewById<CheckBox>(R.id.row_multivalue_checkbox)
	checkBox.id = VU.generateViewId()
	nameText.text = answer.displayText
	// The row carries its Answer as a tag for code that reads it from the view.
	view.tag = answer
	return view to checkBox
}
}
