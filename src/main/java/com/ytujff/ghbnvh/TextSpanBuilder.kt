/*
 * Chainable helper for mixed-style TextView text; calls must run append, then styling, then build.
 */
package com.ytujff.ghbnvh

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds a TextView's text piece by piece; setColor and setClickSpan apply to the last piece
 * appended, and build() puts the text in the view with its links clickable.
 */
class TextSpanBuilder private constructor(private val textView: TextView) {

    private val text = SpannableStringBuilder()
    /**
     * Offset where the last appended piece starts. For example, after append("Read ") and
     * append("Terms"), start is 5 and the styles cover offsets 5 to 10.
     */
    private var start = 0

    fun append(piece: CharSequence): TextSpanBuilder {
        start = text.length
        text.append(piece)
        return this
    }

    fun setColor(color: Int): TextSpanBuilder {
        // With EXCLUSIVE_EXCLUSIVE, text appended later does not grow into this span.
        text.setSpan(ForegroundColorSpan(color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickSpan(span: ClickableSpan): TextSpanBuilder {
        text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build() {
        textView.text = text
        // Without LinkMovementMethod, ClickableSpan pieces would not get taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        fun from(textView: TextView): TextSpanBuilder = TextSpanBuilder(textView)
    }
}
