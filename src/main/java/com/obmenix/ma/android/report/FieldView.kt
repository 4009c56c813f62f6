package com.obmenix.ma.android.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obmenix.ma.android.R
import com.obmenix.ma.android.objects.Question
import io.reactivex.Observable

/**
 * One question of the category on the details step: its label, its input, and the answers the
 * user gives, keyed by the question's primary key.
 */
abstract class FieldView(container: ViewGroup, val question: Question, val initialValue: FieldValue) {

    val context: Context = container.context

    abstract val layoutId: Int

    /**
     * The view that shows the error border.
     */
    abstract val errorView: View

    open val validBorderDrawableId: Int get() = 0

    open val validColor: Int get() = R.color.black

    abstract val values: Observable<Pair<String, FieldValue>>

    abstract fun render(item: FieldValue)

    val layout: View by lazy {
        LayoutInflater.from(context).inflate(layoutId, container, false).also { view ->
            view.findViewById<TextView>(R.id.q_label)?.text = question.questionText
        }
    }

    val fieldContainer: ViewGroup get() = layout.findViewById(R.id.field_container)

    fun inflateFieldView(layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, fieldContainer, true)

    fun fieldPair(question: Question, value: String): Pair<String, FieldValue> =
        question.primaryKey to FieldValue(value, requiredField = question.isRequired)

    fun fieldPair(question: Question, choices: Set<String>): Pair<String, FieldValue> =
        question.primaryKey to FieldValue(requiredField = question.isRequired, multiValue = choices)

    /**
     * An answer marked wrong by confirming the step gets the error border and its message.
     */
    fun indicateError(item: FieldValue) {
        val label = layout.findViewById<TextView>(R.id.q_label)
        if (item.error != null) {
            errorView.setBackgroundResource(R.drawable.error_stroke_bottom_background)
            label?.setTextColor(ContextCompat.getColor(context, R.color.scf_error))
        } else {
            errorView.setBackgroundResource(validBorderDrawableId)
            label?.setTextColor(ContextCompat.getColor(context, validColor))
        }
    }
}
