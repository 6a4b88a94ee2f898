/*
 * Shows a form for submitting a request on one chosen product. The form is pre-filled from the
 * scenario object held on the application. On Submit it copies the edited fields back into that
 * shared scenario and hands a pipe-joined payload to WebAPIAsyncTask. onCreate wires both buttons
 * to onClick, fills the state spinner from a string-array resource, reads the product ID and run
 * GUID from the launching intent's extras, and copies scenario fields plus the current Pacific
 * time into the views. onClick tells the buttons apart by their visible text, and the Submit path
 * reuses the IDs that onCreate stored.
 */
package com.soldania.test1.test_app_1;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The activity is its own click listener, so one onClick method serves both the Submit and the
 * Cancel button.
 */
public class SubmitRequestActivity extends Activity implements View.OnClickListener {
    /**
     * Product ID taken from the "ProductID" extra. It keeps the empty default when the intent
     * carries no extras, and it is sent as the second pipe-separated field of the payload.
     */
    public String m_strSelectedProductId = "";
    /**
     * Run identifier taken from the "RunGUID" extra. It is sent as the third field of the payload,
     * right after the product ID.
     */
    public String m_strSelectedRunGUID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_request);

        // Both buttons share onClick, which matches on the button's caption rather than on these
        // view IDs.
        findViewById(R.id.buttonSubmit).setOnClickListener(this);
        findViewById(R.id.buttonCancel).setOnClickListener(this);

        // The spinner's entries come from property_state_array in resource order. The setSelection
        // call further down picks an index into this same list, so the order of that resource
        // decides which state is shown.
        Spinner spinnerPropertyState = (Spinner) findViewById(R.id.spinnerPropertyState);
        String [] states = getResources().getStringArray(R.array.property_state_array);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, states);
        spinnerPropertyState.setAdapter(spinnerArrayAdapter);


        //making Dialog's title bar colorful
        setTitleColor(Color.BLACK);  //text color
        // The framework title view is looked up only to reach its parent. Tinting the parent
        // colors the whole bar rather than just the text area.
        View titleView = getWindow().findViewById(android.R.id.title);
        View titleBar = (View) titleView.getParent();
        titleBar.setBackgroundColor(Color.parseColor("#FFC4E3F9"));

        // Extras are optional. With none, both IDs stay empty strings and go out as empty fields
        // in the payload.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            m_strSelectedProductId = extras.getString("ProductID");
            m_strSelectedRunGUID = extras.getString("RunGUID");
        }

        // The fields are filled only when the application already holds a scenario. Otherwise
        // every view, including the as-of text, keeps what the layout gives it.
        if(((PricerOneApplication) getApplication()).m_scenario != null) {
            ((TextView) findViewById(R.id.textviewBorrowerFirstName)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_Borrower_First_Name_Submit_Request_Dialog);
            ((TextView) findViewById(R.id.textviewBorrowerLastName)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_Borrower_Last_Name_Submit_Request_Dialog);
            ((TextView) findViewById(R.id.textviewBorrowerSSN)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_Borrower_SSN_Submit_Request_Dialog);
            ((TextView) findViewById(R.id.textviewCoborrowerFirstName)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_CoBorrower_First_Name);
            ((TextView) findViewById(R.id.textviewCoborrowerLastName)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_CoBorrower_Last_Name);
            ((TextView) findViewById(R.id.textviewCoborrowerSSN)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_CoBorrower_SSN);
            ((TextView) findViewById(R.id.textviewComments)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_Comments);

            ((TextView) findViewById(R.id.textviewPropertyAddress)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_Address_Submit_Request_Dialog);
            ((TextView) findViewById(R.id.textviewPropertyZipCode)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_Zip_Submit_Request_Dialog);
            ((TextView) findViewById(R.id.textviewPropertyCounty)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_County_Submit_Request_Dialog);
            ((TextView) findViewById(R.id.textviewPropertyCity)).setText(((PricerOneApplication) getApplication()).m_scenario.TextBox_City_Submit_Request_Dialog);
            ((Spinner) findViewById(R.id.spinnerPropertyState)).setSelection(Utilities.getIndexOfPropertyState(((PricerOneApplication) getApplication()).m_scenario.DropDownList_PropertyState));

            ((TextView) findViewById(R.id.textviewProductName)).setText("Product: " + ((PricerOneApplication) getApplication()).m_scenario.hidden_product_name);
            ((TextView) findViewById(R.id.textviewLockPeriod)).setText("Lock Period: " + ((PricerOneApplication) getApplication()).m_scenario.hidden_product_lock_period);
            ((TextView) findViewById(R.id.textviewRate)).setText("Rate: " + ((PricerOneApplication) getApplication()).m_scenario.hidden_product_rate);
            ((TextView) findViewById(R.id.textviewPoints)).setText("Points: " + ((PricerOneApplication) getApplication()).m_scenario.hidden_product_points);

            //as of
            Date date = new Date();  //default is current date when constructed
            // The time is always shown in US Pacific time, whatever the device's zone is. The
            // formatter below gets the same zone, so the printed clock and the PDT/PST suffix
            // agree.
            TimeZone tz = TimeZone.getTimeZone("America/Los_Angeles");    // for US Pacific Time
            // This flag only chooses the suffix. A summer instant gives PDT and a winter instant
            // gives PST.
            boolean bIsDaylightSaving = tz.inDaylightTime(date);  //determine if daylight-saving is in effect
            // hh is a zero-padded 12-hour clock, so three in the afternoon prints as 03 followed
            // by PM. Month and day (M/d) are not padded.
            SimpleDateFormat formatter = new SimpleDateFormat("M/d/yyyy hh:mm:ss a");
            formatter.setTimeZone(tz);
            String strPacificTime = formatter.format(date);
            if(bIsDaylightSaving) {
                ((TextView) findViewById(R.id.textviewAsOf)).setText("As of: " + strPacificTime + " PDT");
            } else {
                ((TextView) findViewById(R.id.textviewAsOf)).setText("As of: " + strPacificTime + " PST");
            }

        }


    }


    /**
     * Dispatches on the button's caption. If the layout label is changed from exactly "Submit" or
     * "Cancel", that button falls through both branches and does nothing.
     */
    @Override
    public void onClick(View view) {

        //---------- Button Click
        if (view instanceof Button) {
            // Every edited field is written back into the shared scenario first. The JSON built
            // from that scenario at the end of the payload is what carries these values.
            if (((Button) view).getText().toString().equals("Submit")) {
                //use webService to send info to WS

                ((PricerOneApplication) getApplication()).m_scenario.TextBox_Borrower_First_Name_Submit_Request_Dialog = ((TextView) findViewById(R.id.textviewBorrowerFirstName)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_Borrower_Last_Name_Submit_Request_Dialog = ((TextView) findViewById(R.id.textviewBorrowerLastName)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_Borrower_SSN_Submit_Request_Dialog = ((TextView) findViewById(R.id.textviewBorrowerSSN)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_CoBorrower_First_Name = ((TextView) findViewById(R.id.textviewCoborrowerFirstName)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_CoBorrower_Last_Name = ((TextView) findViewById(R.id.textviewCoborrowerLastName)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_CoBorrower_SSN = ((TextView) findViewById(R.id.textviewCoborrowerSSN)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_Comments = ((TextView) findViewById(R.id.textviewComments)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_Address_Submit_Request_Dialog = ((TextView) findViewById(R.id.textviewPropertyAddress)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_Zip_Submit_Request_Dialog = ((TextView) findViewById(R.id.textviewPropertyZipCode)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_County_Submit_Request_Dialog = ((TextView) findViewById(R.id.textviewPropertyCounty)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.TextBox_City_Submit_Request_Dialog = ((TextView) findViewById(R.id.textviewPropertyCity)).getText().toString();
                ((PricerOneApplication) getApplication()).m_scenario.DropDownList_State = ((Spinner) findViewById(R.id.spinnerPropertyState)).getSelectedItem().toString();



                // The task gets an operation name and one string joined with '|': user ID, product
                // ID, run GUID, lock period, rate, then the whole scenario as JSON. For example,
                // that looks like u|p|g|30|4.5|{...}.
                WebAPIAsyncTask webAPIAsyncTask = new WebAPIAsyncTask();
                // m_Activity is set before execute so the task has a reference to this activity
                // when it runs.
                webAPIAsyncTask.m_Activity = this;
                webAPIAsyncTask.execute("SubmitRequest", ((PricerOneApplication) getApplication()).m_strUserID
                                        + "|" + m_strSelectedProductId + "|" + m_strSelectedRunGUID + "|" + ((PricerOneApplication) getApplication()).m_scenario.hidden_product_lock_period
                                        + "|" + ((PricerOneApplication) getApplication()).m_scenario.hidden_product_rate
                                        + "|" + Utilities.GetJSONObjectFromScenarioObject(((PricerOneApplication) getApplication()).m_scenario).toString() );

                // The activity closes right after starting the task without waiting for its
                // result. The AsyncTask carries on with the request on its own thread.
                finish();
            }
            else if (((Button) view).getText().toString().equals("Cancel")) {
                finish();  //back to previous window (activity)
            }
        }

    }  //end of onClick

}
