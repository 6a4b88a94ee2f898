/*
 * Shows pricer results and lets the user pick one product, then view its details, save the
 * scenario or submit a request. On creation it may post a RunPricer request to WebAPIAsyncTask,
 * with the shared scenario serialized as JSON, and hands the task this activity as m_Activity.
 * Radio-button clicks and button clicks both land in onClick. There the chosen product's tag
 * fields are copied into the application's scenario, and its product ID and run GUID are kept in
 * two fields. Those two fields, plus the scenario, feed the pipe-delimited SaveScenario request
 * and the extras passed to RateDetailsActivity and SubmitRequestActivity.
 */
package com.soldania.test1.test_app_1;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class PricerResultsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built only when the pricer is to run and null otherwise, which is why onPause and onDestroy
     * check it before dismissing.
     */
    public ProgressDialog m_progressDialog = null;
    public LinearLayout m_linearLayoutRoot = null;
    /**
     * onClick indexes this list by each tag's m_iIndex, so position i must hold the radio button
     * whose tag has m_iIndex i.
     */
    public List<RadioButton> m_listOfRadioButtons = new ArrayList<RadioButton>();
    public Button m_buttonSaveScenario = null;
    public Button m_buttonSubmitRequest = null;
    //hold for later use
    public String m_strSelectedProductId = "";
    /**
     * Both selection fields stay empty strings until a product is clicked, and are sent as they
     * are in later requests and extras.
     */
    public String m_strSelectedRunGUID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ausresults);

        m_linearLayoutRoot = (LinearLayout) findViewById(R.id.linearLayoutRoot);
        m_buttonSaveScenario = (Button) findViewById(R.id.button_save_scenario);
        m_buttonSaveScenario.setOnClickListener(this);
        m_buttonSubmitRequest = (Button) findViewById(R.id.button_submit_request);
        m_buttonSubmitRequest.setOnClickListener(this);

        // The pricer runs only if the launching intent passed OkToRunPricer as true; a missing key
        // or a missing bundle leaves this false.
        Boolean bOkToRunPricer = false;

        //get the extras from the intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bOkToRunPricer = extras.getBoolean("OkToRunPricer");
        }


        if(bOkToRunPricer == true){
            // Set up progress indicator
            m_progressDialog = new ProgressDialog(this);
            m_progressDialog.setMessage("Running Pricer, please wait...");
            m_progressDialog.setIndeterminate(true);
            m_progressDialog.setCancelable(false);

            try
            {
                //call service to run the pricer
                WebAPIAsyncTask task = new WebAPIAsyncTask();
                task.m_Activity = PricerResultsActivity.this;
                // The request body is the current application scenario converted to JSON, so
                // whatever fields were set before this screen opened are what gets priced.
                task.execute("RunPricer", Utilities.GetJSONObjectFromScenarioObject(((PricerOneApplication) this.getApplication()).m_scenario).toString());
            }
            catch(Exception ex)
            {
            }
        }
    }

    @Override
    public void onPause() {
        // Dismissing on pause as well as on destroy keeps the dialog from outliving the activity's
        // window when the user leaves mid-request.
        super.onPause();
        if(m_progressDialog != null){
            m_progressDialog.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(m_progressDialog != null){
            m_progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view)
    {
        // RadioButton is a subclass of Button, so this check must come first or radio clicks would
        // fall into the Button branch below.
        if(view instanceof RadioButton)
        {
            m_buttonSaveScenario.setEnabled(true);
            m_buttonSubmitRequest.setEnabled(true);

            RadioButtonTag tag = (RadioButtonTag)view.getTag();

            //set which radiobutton is checked, if at all
            int iRadioButtonIndex = -1;
            // Single selection is enforced by hand: clear every button, then recheck only the
            // clicked one. For example, clicking the button tagged 2 while it is checked leaves
            // only index 2 checked; if it reports unchecked, the index stays -1 and all are left
            // cleared.
            if(((RadioButton)view).isChecked() == true)
            {
                iRadioButtonIndex = tag.m_iIndex;
            }
            for(int i=0; i<m_listOfRadioButtons.size(); i++)
            {
                m_listOfRadioButtons.get(i).setChecked(false);
            }
            if(iRadioButtonIndex >= 0)
            {
                m_listOfRadioButtons.get(iRadioButtonIndex).setChecked(true);
            }

            ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_category = tag.m_strProductCategory;
            ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_name = tag.m_strProductName;
            ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_points = tag.m_strProductPoints;
            ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_price = tag.m_strProductPrice;
            ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_rate = tag.m_strProductRate;
            ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_lock_period = tag.m_strProductLockPeriod;

            // The tag's product fields were just copied into the shared scenario; the ID and GUID
            // stay local to this screen for the later buttons.
            m_strSelectedProductId = tag.m_strProductId;
            m_strSelectedRunGUID = tag.m_strRunGUID;
        }
        else if(view instanceof Button){
            //start new activity to show pricing details for the product
            if(((Button) view).getText().toString().equals("Details"))
            {
                //on click, call the the service and pass the prodID and runGUID
                RadioButtonTag tag = (RadioButtonTag)view.getTag();

                ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_category = tag.m_strProductCategory;
                ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_name = tag.m_strProductName;
                ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_points = tag.m_strProductPoints;
                ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_price = tag.m_strProductPrice;
                ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_rate = tag.m_strProductRate;
                ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_lock_period = tag.m_strProductLockPeriod;

                // Details buttons carry a RadioButtonTag too, so viewing details also makes that
                // product the current selection, replacing any radio choice.
                m_strSelectedProductId = tag.m_strProductId;
                m_strSelectedRunGUID = tag.m_strRunGUID;

                // RateDetailsActivity builds its own detail request from these two extras plus the
                // scenario's lock period and rate set just above.
                Intent intent = new Intent(getApplicationContext(), RateDetailsActivity.class);
                intent.putExtra("ProductID", m_strSelectedProductId);
                intent.putExtra("RunGUID", m_strSelectedRunGUID);
                startActivity(intent);
            }
            else if(((Button) view).getText().toString().equals("Save Scenario"))
            {
                //call service to save the scenario
                WebAPIAsyncTask task = new WebAPIAsyncTask();
                task.m_Activity = PricerResultsActivity.this;
                // Arguments are the action name and one pipe-joined string,
                // userID|productID|runGUID|lockPeriod|rate|scenarioJSON, for example
                // u1|P7|g9|30|4.5|{...}.
                task.execute(
                        "SaveScenario",
                        ((PricerOneApplication) this.getApplication()).m_strUserID +
                                "|" + m_strSelectedProductId +
                                "|" + m_strSelectedRunGUID +
                                "|" + ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_lock_period +
                                "|" + ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_rate +
                                "|" + Utilities.GetJSONObjectFromScenarioObject(((PricerOneApplication) this.getApplication()).m_scenario).toString());

            }
            else if(((Button) view).getText().toString().equals("Submit Request"))
            {
                //start the submit request activity with the prodID and runGUID
                Intent intent = new Intent(getApplicationContext(), SubmitRequestActivity.class);
                // Sends the same two IDs as Details; if no product was clicked, both are empty
                // strings.
                intent.putExtra("ProductID", m_strSelectedProductId);
                intent.putExtra("RunGUID", m_strSelectedRunGUID);
                startActivity(intent);
            }
        }
    }


}
