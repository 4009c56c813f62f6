package com.obmenix.ma.android.util

import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun View.makeGoneUnless(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.makeInvisibleUnless(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Shows the theme's touch ripple on the view.
 */
fun View.ripple() {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    setBackgroundResource(value.resourceId)
}

/**
 * Clicks, at most one per duration.
 */
fun View.throttledClicks(duration: Long, unit: TimeUnit): Observable<Any> =
    RxView.clicks(this).throttleFirst(duration, unit, AndroidSchedulers.mainThread())

/**
 * Clicks, at most one per half second, so a double tap acts once.
 */
fun View.debounceClicks(): Observable<Unit> =
    throttledClicks(CLICK_WINDOW_MS, TimeUnit.MILLISECONDS).map { Unit }

/**
 * Calls onClick for the view's clicks, at most one per half second, until disposed.
 */
fun View.throttle(onClick: () -> Unit): Disposable = debounceClicks().subscribe { onClick() }

/**
 * The text once the user has stopped typing for a moment, delivered on the main thread.
 */
fun TextView.debounceString(): Observable<String> =
    RxTextView.textChanges(this)
        .skipInitialValue()
        .debounce(TYPING_PAUSE_MS, TimeUnit.MILLISECONDS)
        .map { it.toString() }
        .observeOn(AndroidSchedulers.mainThread())

/**
 * Shows text unless the view shows it already, so typing and state updates do not fight over the
 * cursor.
 */
fun TextView.synchronize(text: String) {
    if (this.text.toString() != text) {
        setText(text)
        if (this is EditText) setSelection(text.length)
    }
}

fun ImageView.loadImage(url: String, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
    Picasso.get().load(url).placeholder(placeholder).error(error).into(this)
}

fun ImageView.loadImage(@DrawableRes image: Int) {
    Picasso.get().cancelRequest(this)
    setImageResource(image)
}

private const val CLICK_WINDOW_MS = 500L
private const val TYPING_PAUSE_MS = 300L
