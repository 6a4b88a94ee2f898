/*
 * Keeps an EditText formatted as a dollar amount: after each edit, afterTextChanged replaces the
 * whole text with a $ sign plus Utilities.getFormattedRoundedDollar of the current text and moves
 * the cursor to the end. The field is held through a weak reference, so the watcher does not keep
 * the view alive.
 */
package com.soldania.test1.test_app_1;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class MoneyTextWatcher implements TextWatcher
{
    private final WeakReference<EditText> editTextWeakReference;
    boolean mEditing;
    int m_cursorpostion = 0;

    public MoneyTextWatcher(EditText editText)
    {
        editTextWeakReference = new WeakReference<EditText>(editText);
        mEditing = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Records where the latest change starts.
        m_cursorpostion = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        EditText editText = editTextWeakReference.get();

        String s = editable.toString();

        // Detach while reformatting so setText does not re-enter this watcher
        editText.removeTextChangedListener(this);

        String strMoney = "$";
        strMoney += Utilities.getFormattedRoundedDollar(s);

        editText.setText(strMoney);
        editText.setSelection(strMoney.length());
        editText.addTextChangedListener(this);
    }
}
