/*
 * Shows the detailed rate breakdown for one product and lets the user pick a rate cell, then save
 * the scenario or submit a request. onCreate reads ProductID and RunGUID from the intent, posts
 * GetPricingProductDetails to WebAPIAsyncTask and hands the task this activity. Touching a cell
 * highlights it and passes the cell's RateCalculationDetail tag to Utilities to fill the
 * adjustment tables. The touch also writes that cell's lock period, rate, points and price into
 * the shared scenario. Save Scenario then sends those scenario values together with the product
 * and run IDs from the intent.
 */
package com.soldania.test1.test_app_1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class RateDetailsActivity extends Activity implements View.OnTouchListener, View.OnClickListener {
    public ProgressDialog m_progressDialog = null;
    public TableLayout m_tableRateDetails;
    public TableLayout m_tablePriceAdjustments;
    public TableLayout m_tableRateAdjustments;
    public Button m_buttonSaveScenario = null;
    public Button m_buttonSubmitRequest = null;
    /**
     * Set once from the intent and never changed by touches, so saves and submits always target
     * the product this screen opened with.
     */
    public String m_strSelectedProductId = "";
    public String m_strSelectedRunGUID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_details);

        m_tableRateDetails = (TableLayout)(findViewById(R.id.table_ratedetails));
        m_tablePriceAdjustments = (TableLayout)(findViewById(R.id.table_priceadjustments));
        m_tableRateAdjustments = (TableLayout)(findViewById(R.id.table_rateadjustments));
        m_buttonSaveScenario = (Button) findViewById(R.id.button_save_scenario);
        m_buttonSaveScenario.setOnClickListener(this);
        m_buttonSubmitRequest = (Button) findViewById(R.id.button_submit_request);
        m_buttonSubmitRequest.setOnClickListener(this);


        //get the extras from the intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString returns null for a missing key, and string concatenation would then put
            // the text "null" into the joined parameter string.
            m_strSelectedProductId = extras.getString("ProductID");
            m_strSelectedRunGUID = extras.getString("RunGUID");
            // Set up progress indicator
            m_progressDialog = new ProgressDialog(this);
            m_progressDialog.setMessage("Running pricing product details, please wait...");
            m_progressDialog.setIndeterminate(true);
            m_progressDialog.setCancelable(false);

            try
            {
                //call service to get pricing product details
                WebAPIAsyncTask task = new WebAPIAsyncTask();
                task.m_Activity = RateDetailsActivity.this;
                // params: UserID | ProdID | RunGUID | [UserInputLockPeriod | UserInputRate]
                task.execute(
                        "GetPricingProductDetails",
                        ((PricerOneApplication) this.getApplication()).m_strUserID +
                                "|" + m_strSelectedProductId +
                                "|" + m_strSelectedRunGUID +
                                "|" + ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_lock_period +
                                "|" + ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_rate);
            }
            catch(Exception ex)
            {
            }
        }

        // Making activity full screen //


        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        // To change the title bar color

        setTitleColor(Color.BLACK);
        // Relies on the window having a framework title view whose parent is the bar being
        // recoloured.
        View title = getWindow().findViewById(android.R.id.title);
        View titleBar = (View) title.getParent();
        titleBar.setBackgroundColor(Color.parseColor("#FFC4E3F9"));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here as well as in onDestroy keeps the dialog from outliving the window when
        // the screen is left during the request.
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
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //set all backgrounds to clear
        for(int i=1; i<m_tableRateDetails.getChildCount(); i++){
            // Starting at index 1 leaves child 0 untouched, while the cells of every other
            // TableRow are reset to the unselected look.
            View v = m_tableRateDetails.getChildAt(i);
            if(v instanceof TableRow){
                TableRow tr = (TableRow)v;
                for(int x=0; x<tr.getChildCount(); x++){
                    View tv = tr.getChildAt(x);
                    // Every cell in these rows is cast to TextView, so the rows must hold only
                    // TextViews.
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    ((TextView)tv).setTextColor(Color.BLACK);
                }
            }
        }

        //set background for selected row
        view.setBackgroundColor(Color.YELLOW);
        ((TextView)view).setTextColor(Color.RED);

        //populate rateadjustments and priceadjustments for the selected row
        RateCalculationDetail rcd = (RateCalculationDetail)view.getTag();
        // The touched view's tag must be a RateCalculationDetail, which is handed along with this
        // activity to fill the price and rate adjustment tables.
        Utilities.PopulateRateAdjustmentsAndPriceAdjustments(RateDetailsActivity.this, rcd);

        //remember selected lock period, rate, points and price (save them in app, get from there later as needed)
        RateCalculationDetail tag = (RateCalculationDetail)view.getTag();
        ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_points = tag.m_strProductPoints;
        ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_price = tag.m_strProductPrice;
        ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_rate = tag.m_strProductRate;
        ((PricerOneApplication) this.getApplication()).m_scenario.hidden_product_lock_period = tag.m_strProductLockPeriod;



        // Returning true consumes the event, so each event of the gesture (down, moves, up)
        // repeats the reset, the highlight and the copy.
        return true;
    }

    @Override
    public void onClick(View view)
    {
        if(view instanceof Button)
        {
            // Buttons are told apart by their displayed text, so changing a label in the layout
            // leaves its action without a match.
            if(((Button) view).getText().toString().equals("Save Scenario"))
            {
                //call service to save the scenario
                WebAPIAsyncTask task = new WebAPIAsyncTask();
                task.m_Activity = RateDetailsActivity.this;
                // Uses the same userID|productID|runGUID|lockPeriod|rate|scenarioJSON format as
                // the results screen, but the lock period and rate reflect the last touched cell,
                // for example 60 and 4.25 after touching that cell.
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
                // The touched cell's values are not in these extras; they remain in the shared
                // scenario.
                intent.putExtra("ProductID", m_strSelectedProductId);
                intent.putExtra("RunGUID", m_strSelectedRunGUID);
                startActivity(intent);
            }
        }
    }
}
