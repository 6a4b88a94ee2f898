/*
 * Reformats a money EditText whenever its focus changes. Both branches parse the current text to
 * whole cents through Utils. Gaining focus rewrites the text with formatCentsToAmount and selects
 * all of it for retyping; losing focus rewrites it with formatCentsToCurrency.
 */
package com.soldania.test1.test_app_1;

import android.view.View;
import android.widget.EditText;

public class AmountOnFocusChangeListener implements View.OnFocusChangeListener
{
    // ================================================================
    public AmountOnFocusChangeListener()
    {
    }

    // ================================================================
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // The cast means this listener may only be attached to EditText views.
        EditText amountView = (EditText)view;

        if(hasFocus)
        {
            String value = amountView.getText().toString();
            int cents = Utils.parseAmountToCents(value);
            value = Utils.formatCentsToAmount(cents);
            amountView.setText(value);
            amountView.selectAll();
        }
        else
        {
            String value = amountView.getText().toString();
            int cents = Utils.parseAmountToCents(value);
            value = Utils.formatCentsToCurrency(cents);
            amountView.setText(value);
        }
    }
}
