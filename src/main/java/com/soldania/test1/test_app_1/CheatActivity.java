/*
 * Shows activity_cheat and, when the starting intent carries extras, reads the string under key1
 * into m_strExtra and shows it briefly as a toast.
 */
package com.soldania.test1.test_app_1;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

public class CheatActivity extends ActionBarActivity
{
    /**
     * Stays null when the intent has no extras or no key1 string.
     */
    public String m_strExtra;

    //==================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheat);

        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            m_strExtra = extras.getString("key1");
            Toast.makeText(this, m_strExtra, Toast.LENGTH_SHORT).show();
        }
    }

}
