/*
 * Adds an extension that reports an EditText's whole current text as a String after each edit; the
 * before and during callbacks are left empty.
 */
package com.vellator.doctor.activity.repair

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 输入内容变化后回调（只关心变化后的文字）
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    // Each call adds a new watcher, so calling this twice on the same field runs both lambdas on
    // every change.
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }
    })
}
