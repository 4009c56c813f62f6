/*
 * Draws one input per question from the details part of the shared report state and turns each
 * edit into an answer action. The view model is scoped to the activity, so every step reads and
 * writes the same state. On each new state, fields are rebuilt only when the question list
 * changes. Otherwise the existing fields are re-rendered from the stored values, and the step's
 * messages are shown. The edits of all fields flow through one merged subscription, which is
 * dropped on rebuild and when the view is destroyed.
 */
package com.obmenix.ma.android.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Report.ClearAnswer
import com.obmenix.ma.android.actions.Report.ConfirmStep
import com.obmenix.ma.android.actions.Report.SubmitAnswer
import com.obmenix.ma.android.objects.Answer
import com.obmenix.ma.android.objects.Question
import com.obmenix.ma.android.report.rxredux.ReportEffects
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The chosen category's questions, one field each; every answer is kept in the draft as typed.
 */
class DetailsStep : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var reportViewModel: ReportViewModel

    /**
     * Keyed by question primary key, the same key used in DetailsState.fieldValues, so render can
     * match a stored value to its field.
     */
    private var fieldViews: Map<String, FieldView> = emptyMap()

    /**
     * The list the current fields were built from. An equal list skips the rebuild, which would
     * otherwise remove and recreate every field view on each state.
     */
    private var shownQuestions: List<Question>? = null

    /**
     * The merged subscription to all field edits; there is at most one at a time.
     */
    private var answers: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so that viewModelFactory is set before onViewCreated reads it.
        reportStepperComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_details_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this step gets the same view model and state as
        // ReportActivity and the other steps.
        reportViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ReportViewModel::class.java)
        view.findViewById<Button>(R.id.details_next).setOnClickListener {
            // Validation of the answers happens on the view-model side; any errors return through
            // the next state as messages and field errors.
            reportViewModel.dispatch(ConfirmStep(ReportState.Step.Details))
        }
        reportViewModel.reportStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            state?.let { render(view, it.detailsState) }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The old fields belong to the destroyed view, so their edits must stop reaching the view
        // model.
        answers?.dispose()
        // Clearing this forces buildFields on the next view; otherwise the equality check would
        // skip building into the fresh, empty container.
        shownQuestions = null
        fieldViews = emptyMap()
    }

    private fun render(view: View, state: DetailsState) {
        if (state.questions != shownQuestions) {
            buildFields(view.findViewById(R.id.details_fields), state)
        }
        // Only keys with a stored value are rendered; a field without an entry keeps whatever it
        // shows.
        fieldViews.forEach { (key, fieldView) -> state.fieldValues[key]?.let { fieldView.render(it) } }
        view.findViewById<TextView>(R.id.details_messages).apply {
            val messages = state.stepState.messages
            // The message area takes no space when there is nothing to say, and the messages are
            // shown one per line.
            visibility = if (messages.isEmpty()) View.GONE else View.VISIBLE
            text = messages.joinToString("\n")
        }
    }

    private fun buildFields(container: LinearLayout, state: DetailsState) {
        // Disposed before the views are removed, so edits from the old fields can no longer
        // dispatch answers.
        answers?.dispose()
        container.removeAllViews()
        shownQuestions = state.questions
        fieldViews = state.questions.associate { question ->
            val value = state.fieldValues[question.primaryKey]?.textValue ?: ""
            question.primaryKey to when (question.questionType) {
                // The type string picks the input. Multi-select and note fields take no initial
                // text. Unknown types fall back to a single-line text field.
                ReportEffects.MULTI_VALUE_TYPE -> MultiSelectFieldView(container, question)
                "number" -> NumberFieldView(container, question, value)
                "note" -> NoteFieldView(container, question)
                "textarea" -> TextFieldView(container, question, value, multiLine = true)
                else -> TextFieldView(container, question, value)
            }
        }
        // A blank value clears the answer rather than storing an empty one. Otherwise submitValue
        // is sent; for example, the choices {"a","b"} give "a,b".
        answers = Observable.merge(fieldViews.values.map { it.values })
            .subscribe { (key, value) ->
                reportViewModel.dispatch(
                    if (value.isBlank()) ClearAnswer(key) else SubmitAnswer(Answer(key, value.submitValue))
                )
            }
    }
}
