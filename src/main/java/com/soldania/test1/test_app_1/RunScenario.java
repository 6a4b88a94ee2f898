/*
 * Lets the user fill in or review a loan-pricing scenario in an expandable list of five form
 * sections, then launch the pricer. onCreate reads an optional scenario ID from the launching
 * intent and starts background web calls. With an ID, it fetches the saved scenario and its run
 * history; without one, it fetches the user's lock periods. The list adapter keeps the section
 * views and a scenario object. When the run button is clicked, GetDataFromControls copies the
 * current widget values into the application-wide scenario, and then PricerResultsActivity is
 * started with the adapter's scenario as an extra.
 */
package com.soldania.test1.test_app_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener, and onClick reacts only to the run-pricer button.
 */
public class RunScenario extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Group titles in display order. prepareListData fills this list and the adapter receives it,
     * so its order sets the order of the sections on screen; the child map below is unordered and
     * only looked up by title.
     */
    private List<String> m_listDataHeader; // header titles

    // child data in format of header title, child title
    public HashMap<String, List<String>> m_listDataChild;

    public ExpandableListView m_expListView;

    /**
     * Created in onCreate after prepareListData. GetDataFromControls reads the section views it
     * keeps, and onClick sends its m_scenario, so both depend on it being set before the button is
     * clicked.
     */
    MyExpandableListAdapter m_listAdapter;

    public Button m_buttonRunPricer;

    /**
     * An empty string marks a new scenario. onCreate uses this value to choose which web calls to
     * start.
     */
    public String m_strScenarioID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_scenario);

        // The data about the scenario will come from get saved scenario by id
        Bundle bundle = null;
        // getExtras returns null when the intent carries no extras, which leads to the
        // new-scenario path below.
        Intent intent = RunScenario.this.getIntent();
        bundle = intent.getExtras();
        if (bundle != null)
        {
            // Read only when the starting intent carries extras. Otherwise the empty default stays
            // and the scenario is a new one.
            m_strScenarioID = bundle.getString("ScenarioID");
        }

        // For example, a launch with a ScenarioID extra starts two tasks: one for the saved
        // scenario and one for its run history. A launch with no extras keeps the default "" and
        // starts one task for the lock periods of the user ID held by the application.
        if (!m_strScenarioID.isEmpty())
        {
            WebAPIAsyncTask savedScenariosAsyncTask = new WebAPIAsyncTask();
            // Each task is given this activity through m_Activity before execute. The first
            // execute argument names the web call, and the second is its key.
            savedScenariosAsyncTask.m_Activity = RunScenario.this;
            savedScenariosAsyncTask.execute("GetSavedScenarioByID", m_strScenarioID);

            // Get the run history...
            WebAPIAsyncTask searchHistoryAsyncTask = new WebAPIAsyncTask();
            searchHistoryAsyncTask.m_Activity = RunScenario.this;
            // A separate task object is needed for the second call because an AsyncTask instance
            // can be executed only once.
            searchHistoryAsyncTask.execute("GetRunHistoryByScenarioID", m_strScenarioID);
        }
        else
        {
            // A new scenario gets the signed-in user's lock periods
            WebAPIAsyncTask lockPeriodsAsyncTask = new WebAPIAsyncTask();
            lockPeriodsAsyncTask.m_Activity = RunScenario.this;
            // The user ID is read from the shared PricerOneApplication object, not from the
            // launching intent.
            lockPeriodsAsyncTask.execute("GetLockPeriodsByUserID", ((PricerOneApplication) getApplication()).m_strUserID);
        }

        // Connect the View member variables to the just setup layout of the activity
        m_buttonRunPricer = (Button) findViewById(R.id.button_run_pricer);
        // The tasks above are already running, but their main-thread callbacks cannot run until
        // onCreate returns. So the button, list and adapter set up from here on are in place by
        // the time any such callback runs.
        m_buttonRunPricer.setOnClickListener(this);

        m_expListView = (ExpandableListView) findViewById(R.id.expandableListView);

        // preparing list data
        prepareListData();

        // The adapter takes the header list and child map built just above. prepareListData must
        // run first, or both would still be null here.
        m_listAdapter = new MyExpandableListAdapter(this, m_listDataHeader, m_listDataChild);

        // setting list adapter
        m_expListView.setAdapter(m_listAdapter);

        // Listview Group click listener
        m_expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the click unhandled, so the list keeps its default expand
                // and collapse behaviour when a group is tapped.
                return false;
            }
        });

        // Listview Group expanded listener
        m_expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Empty handlers: expanding or collapsing a section triggers no extra work.
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collapsed listener
        m_expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        // A reference comparison picks out the run button; any other view routed here is ignored.
        if (view == m_buttonRunPricer)
        {
            // Runs before the intent is built, so the application's scenario holds what is on
            // screen at the moment of the click.
            GetDataFromControls();

            Intent intent_run_pricer = new Intent(RunScenario.this, PricerResultsActivity.class);
            intent_run_pricer.putExtra("OkToRunPricer", true);
            // Scenario implements Serializable, so this call uses the Serializable overload of
            // putExtra. The extra carries the adapter's m_scenario, while GetDataFromControls
            // writes to the application's m_scenario.
            intent_run_pricer.putExtra("Scenario", m_listAdapter.m_scenario);
            RunScenario.this.startActivity(intent_run_pricer);
        }
    }

    /**
     * Builds five groups, each with a single empty-string child, so every section has exactly one
     * child row. m_listDataChild is keyed by the header titles, so each title has to be unique, or
     * a later put would replace an earlier child list.
     */
    private void prepareListData() {
        m_listDataHeader = new ArrayList<String>();

        m_listDataHeader.add("Financing Structure");
        m_listDataHeader.add("Property Information");
        m_listDataHeader.add("Pricing Options");
        m_listDataHeader.add("Borrower & Credit");
        m_listDataHeader.add("Comparison");

        // Adding child data
        List<String> financingStructureChild = new ArrayList<String>();
        financingStructureChild.add("");

        List<String> propertyInformationChild = new ArrayList<String>();
        propertyInformationChild.add("");

        List<String> pricingOptionsChild = new ArrayList<String>();
        pricingOptionsChild.add("");

        List<String> borrowerAndCreditChild = new ArrayList<String>();
        borrowerAndCreditChild.add("");

        List<String> comparisonChild = new ArrayList<String>();
        comparisonChild.add("");

        m_listDataChild = new HashMap<String, List<String>>();

        m_listDataChild.put(m_listDataHeader.get(0), financingStructureChild); // Header, Child data
        m_listDataChild.put(m_listDataHeader.get(1), propertyInformationChild); // Header, Child data
        m_listDataChild.put(m_listDataHeader.get(2), pricingOptionsChild); // Header, Child data
        m_listDataChild.put(m_listDataHeader.get(3), borrowerAndCreditChild); // Header, Child data
        m_listDataChild.put(m_listDataHeader.get(4), comparisonChild); // Header, Child data
    }


    /**
     * Copies widget values into the application's shared scenario, one section at a time. A
     * section is read only when the adapter holds a view for it; otherwise it is skipped and its
     * scenario fields keep their previous values. Spinners are stored through Utilities index
     * lookups, check boxes as a label or "", and edit texts as raw text with no checks.
     */
    private void GetDataFromControls()
    {
        // Our scenario is a public variable of the application...
        Scenario scenario = ((PricerOneApplication) RunScenario.this.getApplication()).m_scenario;

        // OK. Let's get what we can from our views...
       // First, get the data from the Financing Structure view...
        if (m_listAdapter.m_View_Financing_Structure != null)
        {
            // We have the view... so let's see if can change our scenario with what we see...
            View view = m_listAdapter.m_View_Financing_Structure;

            // Lien position is a two-way choice: anything other than First being checked,
            // including neither button checked, becomes "Second".
            RadioButton radio = (RadioButton) view.findViewById(R.id.radioButtonFirst);
            if (radio.isChecked())
            {
                scenario.LienPositionRadioButtonGroup = "First";
            }
            else
            {
                scenario.LienPositionRadioButtonGroup = "Second";
            }

            Spinner spinnerOccupancy = (Spinner) view.findViewById(R.id.spinnerOccupancy);
            // The selected position, not the shown text, is passed to Utilities. The stored value
            // is therefore only right if the spinner's entry order matches the order that lookup
            // expects.
            scenario.DropDownList_Occupancy = Utilities.getOccupancyBasedOnIndex(spinnerOccupancy.getSelectedItemPosition());

            Spinner spinnerLoanPurpose = (Spinner) view.findViewById(R.id.spinnerLoanPurpose);
            scenario.DropDownList_LoanPurpose = Utilities.getLoanPurposeBasedOnIndex(spinnerLoanPurpose.getSelectedItemPosition());

            Spinner spinnerMortgageType = (Spinner) view.findViewById(R.id.spinnerMortgageType);
            scenario.DropDownList_MortgageType = Utilities.getMortgageTypeBasedOnIndex(spinnerMortgageType.getSelectedItemPosition());

            // A three-way choice tested in order: ARM, then Balloon, else Fixed. For example, with
            // neither ARM nor Balloon checked, the field becomes "Fixed".
            radio = (RadioButton) view.findViewById(R.id.radioButtonARM);
            if (radio.isChecked())
            {
                scenario.AmortizationTypeRadioButtonGroup = "ARM";
            }
            else
            {
                radio = (RadioButton) view.findViewById(R.id.radioButtonBalloon);
                if (radio.isChecked())
                {
                    scenario.AmortizationTypeRadioButtonGroup = "Balloon";
                }
                else
                {
                    scenario.AmortizationTypeRadioButtonGroup = "Fixed";
                }
            }

            EditText editText = (EditText) view.findViewById(R.id.editTextTermInMonths);
            // The term-in-months box is stored in TextBox_Fixed.
            scenario.TextBox_Fixed = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextPropertyValue);
            scenario.TextBox_PropertyValue = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextLTV);
            scenario.TextBox_LTV = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextBaseLoanAmount);
            scenario.TextBox_BaseLoanAmount = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextCLTV);
            scenario.TextBox_CLTV = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextOtherFinancing);
            scenario.TextBox_OtherFinancing = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextHCLTV);
            scenario.TextBox_HCLTV = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextUndrawnHELOC);
            scenario.TextBox_UndrawnHeloc = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextMIPVAFF);
            scenario.TextBox_MIP_VAFF = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextNoteLoanAmount);
            scenario.TextBox_NoteLoanAmount = editText.getText().toString();
        }

        // Next, get the data from the Property Information view...
        if (m_listAdapter.m_View_Property_Information != null)
        {
            // We have the view... so let's see if can change our scenario with what we see...
            View view = m_listAdapter.m_View_Property_Information;

            Spinner spinnerPropertyType = (Spinner) view.findViewById(R.id.spinnerPropertyType);
            scenario.DropDownList_PropertyType = Utilities.getPropertyTypeBasedOnIndex(spinnerPropertyType.getSelectedItemPosition());

            // Each check box stores its label when checked and "" when not. For example, a checked
            // Rural box gives "Rural", and an unchecked one gives "".
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBoxRural);
            if (checkBox.isChecked())
            {
                scenario.CheckBox_Rural = "Rural";
            }
            else
            {
                scenario.CheckBox_Rural = "";
            }

            // These fields are cast to TextView. EditText is a subclass of TextView, so getText
            // works here either way.
            TextView editText = (TextView) view.findViewById(R.id.editTextCity);
            scenario.TextBox_City = editText.getText().toString();

            editText = (TextView) view.findViewById(R.id.editTextZipCode);
            scenario.TextBox_Zip = editText.getText().toString();

            editText = (TextView) view.findViewById(R.id.editTextPropertyCounty);
            scenario.TextBox_PropertyCounty = editText.getText().toString();

            Spinner spinnerPropertyState = (Spinner) view.findViewById(R.id.spinnerPropertyState);
            scenario.DropDownList_PropertyState = Utilities.getStateBasedOnIndex(spinnerPropertyState.getSelectedItemPosition());
        }

        // Next, get the data from the Pricing Options view...
        if (m_listAdapter.m_View_Pricing_Options != null)
        {
            // We have the view... so let's see if can change our scenario with what we see...
            View view = m_listAdapter.m_View_Pricing_Options;

            EditText editText = (EditText) view.findViewById(R.id.editTextDTI);
            scenario.TextBox_DTI = editText.getText().toString();

            editText = (EditText) view.findViewById(R.id.editTextMICoverage);
            scenario.TextBox_MI_Coverage = editText.getText().toString();

            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBoxLenderPaidMI);
            if (checkBox.isChecked())
            {
                scenario.CheckBox_LenderPaidMI = "Lender Paid MI";
            }
            else
            {
                scenario.CheckBox_LenderPaidMI = "";
            }

            checkBox = (CheckBox) view.findViewById(R.id.checkBoxWaiveEscrows);
            if (checkBox.isChecked())
            {
                scenario.CheckBox_WaiveEscrows = "Waive Escrows";
            }
            else
            {
                scenario.CheckBox_WaiveEscrows = "";
            }

            checkBox = (CheckBox) view.findViewById(R.id.checkBoxManualUnderwriting);
            if (checkBox.isChecked())
            {
                scenario.CheckBox_ManualUnderwriting = "Manual Underwriting";
            }
            else
            {
                scenario.CheckBox_ManualUnderwriting = "";
            }

            checkBox = (CheckBox) view.findViewById(R.id.checkBoxInterestOnly);
            if (checkBox.isChecked())
            {
                scenario.CheckBox_InterestOnly = "Interest Only";
            }
            else
            {
                scenario.CheckBox_InterestOnly = "";
            }
        }

        // Next, get the data from the Borrower & Credit view...
        if (m_listAdapter.m_View_Borrower_Credit != null)
        {
            // We have the view... so let's see if can change our scenario with what we see...
            View view = m_listAdapter.m_View_Borrower_Credit;

            EditText editText = (EditText) view.findViewById(R.id.editTextCreditScore);
            scenario.TextBox_Credit_Score = editText.getText().toString();

            Spinner spinnerCitizenship = (Spinner) view.findViewById(R.id.spinnerCitizenship);
            scenario.DropDownList_Citizenship = Utilities.getCitizenshipBasedOnIndex(spinnerCitizenship.getSelectedItemPosition());

            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBoxSelfEmployed);
            if (checkBox.isChecked())
            {
                scenario.CheckBox_SelfEmployed = "Self-Employed";
            }
            else
            {
                scenario.CheckBox_SelfEmployed = "";
            }

            checkBox = (CheckBox) view.findViewById(R.id.checkBoxFirstTimeHomeBuyer);
            if (checkBox.isChecked())
            {
                scenario.CheckBox_FirstTimeHomeBuyer = "First Time Home Buyer";
            }
            else
            {
                scenario.CheckBox_FirstTimeHomeBuyer = "";
            }
        }

        // Next, get the data from the Comparison view...
        if (m_listAdapter.m_View_Comparison != null)
        {
            // We have the view... so let's see if can change our scenario with what we see...
            View view = m_listAdapter.m_View_Comparison;

            Spinner spinnerSearchBy = (Spinner) view.findViewById(R.id.spinnerSearchBy);
            scenario.DropDownList_Search_By = Utilities.getSearchByBasedOnIndex(spinnerSearchBy.getSelectedItemPosition());

            EditText editText = (EditText) view.findViewById(R.id.editTextMaxPoints);
            scenario.TextBox_Points = editText.getText().toString();

            Spinner spinnerLockPeriod = (Spinner) view.findViewById(R.id.spinnerLockPeriod);
            // Unlike the other spinners, lock period stores the selected item's own text instead
            // of an index lookup through Utilities.
            scenario.DropDownList_LockPeriod = spinnerLockPeriod.getSelectedItem().toString();
        }
    }
}
