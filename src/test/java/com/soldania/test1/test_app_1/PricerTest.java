/*
 * Drives the app's screens end to end under Robolectric against the web API that AppTestCase
 * starts fresh for each test: sign-in, opportunities, the scenario form, pricer results, rate
 * details, saved scenarios and the submit request. The helpers build on each other: runNewScenario
 * fills and runs a new form, openFirstProductDetails opens the first product from its results, and
 * saveFirstProduct saves that product. The screens share state through the application object:
 * m_strUserID holds the signed-in user and m_scenario holds the scenario being priced. Started
 * activities are not launched by Robolectric, so each test captures the intent and builds the next
 * screen from it.
 */
package com.soldania.test1.test_app_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;

import java.util.Arrays;

public class PricerTest extends AppTestCase
{
    /**
     * Fills in and submits the login form. The sign-in answer arrives later, so callers wait for
     * its effect: either a started activity or the visible warning.
     */
    private static Login signIn(String companyId, String userName, String password, boolean saveLogin)
    {
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.editTextCompanyId)).setText(companyId);
        ((EditText) login.findViewById(R.id.editTextUsername)).setText(userName);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.saveLoginCheckBox)).setChecked(saveLogin);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    /**
     * An empty ScenarioID opens a blank form. An id such as "1" loads that saved scenario, as the
     * tests below check.
     */
    private static Intent scenarioIntent(String scenarioID)
    {
        return new Intent(app(), RunScenario.class).putExtra("ScenarioID", scenarioID);
    }

    /** A new scenario with a loan amount and term, run through the pricer; the results once listed. */
    private static PricerResultsActivity runNewScenario()
    {
        // The form, the save and the saved-scenario lookups read the user from the application.
        // "7" is the id the sign-in test shows for officer/secret.
        app().m_strUserID = "7";
        RunScenario form = open(RunScenario.class, scenarioIntent(""));
        // Lock periods load off the main thread, so the test waits for all three before using the
        // form. The later check that the lock period is "15" depends on them.
        waitFor(() -> form.m_listAdapter.m_lockPeriods.size() == 3);
        // Expanding group 0 makes the adapter inflate the financing view. idle() runs that pending
        // work so m_View_Financing_Structure is set before it is read.
        form.m_expListView.expandGroup(0);
        idle();
        View financing = form.m_listAdapter.m_View_Financing_Structure;
        ((EditText) financing.findViewById(R.id.editTextBaseLoanAmount)).setText("300000");
        ((EditText) financing.findViewById(R.id.editTextTermInMonths)).setText("360");
        // The run is done with the financing group closed and group 4 open. The values typed above
        // must still reach the scenario, which runPricerCopiesTheFormAndListsProductsToPick
        // checks.
        form.m_expListView.collapseGroup(0);
        form.m_expListView.expandGroup(4);
        idle();
        // Run Pricer only records a started intent. The results screen is built from that intent,
        // then the test waits for its three product rows.
        form.m_buttonRunPricer.performClick();
        PricerResultsActivity results = open(PricerResultsActivity.class, nextStarted(form, PricerResultsActivity.class));
        waitFor(() -> results.m_listOfRadioButtons.size() == 3);
        return results;
    }

    /** The Details button beside the first product, pressed; the rate details once shown. */
    private static RateDetailsActivity openFirstProductDetails(PricerResultsActivity results)
    {
        ((ViewGroup) results.m_listOfRadioButtons.get(0).getParent()).getChildAt(2).performClick();
        RateDetailsActivity details = open(RateDetailsActivity.class, nextStarted(results, RateDetailsActivity.class));
        // Six children: one header row plus five rate rows. This is why cell adds one to the row
        // index.
        waitFor(() -> details.m_tableRateDetails.getChildCount() == 6);
        return details;
    }

    /**
     * Child 0 of the table is the lock-period header ("15 Days" in column 1), so data row n is
     * child n+1. Column 0 holds the rate and each later column holds one lock period; for example,
     * cell(details, 1, 2) is the second rate row under the 30-day lock.
     */
    private static TextView cell(RateDetailsActivity details, int row, int column)
    {
        return (TextView) ((TableRow) details.m_tableRateDetails.getChildAt(row + 1)).getChildAt(column);
    }

    /** The first product of a new scenario, saved from the results screen. */
    private static void saveFirstProduct()
    {
        // Picks the first product (30 Year Fixed) and saves it. Saving happens in the background,
        // so the test polls GetSavedScenarios for user 7 until "Scenario 1" appears.
        PricerResultsActivity results = runNewScenario();
        results.m_listOfRadioButtons.get(0).performClick();
        results.m_buttonSaveScenario.performClick();
        waitFor(() -> Utilities.GetWebAPI(Utilities.URL + "GetSavedScenarios?userid=7").contains("Scenario 1"));
    }

    @Test
    public void signInOpensOpportunitiesAndSavedLoginIsRefilled()
    {
        Login login = signIn("1", "officer", "secret", true);
        nextStarted(login, Opportunities.class);
        // A successful sign-in leaves the returned user id on the application object for the later
        // screens.
        assertEquals("7", app().m_strUserID);

        // A second Login is refilled from loginPrefs with the company id and user name but not the
        // password. The last check shows the password was never stored.
        Login again = Robolectric.setupActivity(Login.class);
        assertEquals("1", ((EditText) again.findViewById(R.id.editTextCompanyId)).getText().toString());
        assertEquals("officer", ((EditText) again.findViewById(R.id.editTextUsername)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.editTextPassword)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.saveLoginCheckBox)).isChecked());
        assertFalse(login.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).contains("password"));
    }

    @Test
    public void aFailedSignInRequestShowsTheWarningAndOpensNothing()
    {
        // With the web API down the login request fails. The app has to show the warning, leave
        // m_strUserID empty and start no activity.
        stub.stop();
        Login login = signIn("1", "officer", "secret", false);
        View warning = login.findViewById(R.id.textViewWarning);
        waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertEquals("", app().m_strUserID);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheWarningAndAnUncheckedSaveLoginClearsTheFields()
    {
        // A rejected password with Save login unchecked also leaves no user name in loginPrefs.
        Login login = signIn("1", "officer", "wrong", false);
        View warning = login.findViewById(R.id.textViewWarning);
        waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertFalse(login.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).contains("username"));
    }

    @Test
    public void withNoSavedScenarioOpportunitiesOpensANewScenario()
    {
        // Sets the user directly without signing in. With no saved scenarios for user 7,
        // Opportunities goes straight to a blank RunScenario with ScenarioID "".
        app().m_strUserID = "7";
        Opportunities opportunities = Robolectric.setupActivity(Opportunities.class);
        assertEquals("", nextStarted(opportunities, RunScenario.class).getStringExtra("ScenarioID"));
    }

    @Test
    public void runPricerCopiesTheFormAndListsProductsToPick()
    {
        PricerResultsActivity results = runNewScenario();
        // Running the pricer copies the form into the shared Scenario. The typed 300000 comes back
        // reformatted as "$300,000", the 360-month term lands in TextBox_Fixed, and the lock
        // period is the first loaded one, "15".
        Scenario scenario = app().m_scenario;
        assertEquals("$300,000", scenario.TextBox_BaseLoanAmount);
        assertEquals("360", scenario.TextBox_Fixed);
        assertEquals("15", scenario.DropDownList_LockPeriod);
        // Saving stays disabled until a product is picked.
        assertFalse(results.m_buttonSaveScenario.isEnabled());

        // The product text lists investor, product, rate and points, then payment and lock period,
        // one group per line.
        TextView product = (TextView) ((ViewGroup) results.m_listOfRadioButtons.get(0).getParent()).getChildAt(1);
        assertEquals("First Investor\n30 Year Fixed\nRate:6.375% Points:0.000\nPayment:1,871.61 Lock period:15",
                product.getText().toString());

        // Picking product 2 enables Save and Submit. It also writes that product's name, category,
        // rate and price into the scenario's hidden_product_* fields.
        results.m_listOfRadioButtons.get(2).performClick();
        assertTrue(results.m_listOfRadioButtons.get(2).isChecked());
        assertTrue(results.m_buttonSaveScenario.isEnabled());
        assertTrue(results.m_buttonSubmitRequest.isEnabled());
        assertEquals("7/6 ARM", scenario.hidden_product_name);
        assertEquals("ARM", scenario.hidden_product_category);
        assertEquals("5.875%", scenario.hidden_product_rate);
        assertEquals("100.0000", scenario.hidden_product_price);

        // Each radio button sits in its own row, so picking product 0 has to clear product 2's
        // check and overwrite the hidden product fields.
        results.m_listOfRadioButtons.get(0).performClick();
        assertFalse(results.m_listOfRadioButtons.get(2).isChecked());
        assertEquals("30 Year Fixed", scenario.hidden_product_name);
    }

    @Test
    public void rateDetailsHighlightThePickedRateAndATouchedCellIsPicked()
    {
        // The details screen opens with the picked product's rate, 6.375% in data row 3,
        // highlighted yellow in the 15-day column.
        RateDetailsActivity details = openFirstProductDetails(runNewScenario());
        assertEquals("15 Days", ((TextView) ((TableRow) details.m_tableRateDetails.getChildAt(0)).getChildAt(1)).getText());
        TextView picked = cell(details, 3, 1);
        assertEquals("6.375%", cell(details, 3, 0).getText().toString());
        assertEquals(Color.YELLOW, ((ColorDrawable) picked.getBackground()).getColor());
        assertEquals("Base Rate:", ((TextView) ((TableRow) details.m_tableRateAdjustments.getChildAt(0)).getChildAt(0)).getText());

        // The cells react to a raw ACTION_DOWN rather than a click. Touching row 1, column 2 picks
        // the 30-day lock at 6.125% with 2.0000 points and clears the old highlight.
        TextView touched = cell(details, 1, 2);
        touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(Color.YELLOW, ((ColorDrawable) touched.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) picked.getBackground()).getColor());
        Scenario scenario = app().m_scenario;
        assertEquals("30", scenario.hidden_product_lock_period);
        assertEquals("6.125%", scenario.hidden_product_rate);
        assertEquals("2.0000", scenario.hidden_product_points);
    }

    @Test
    public void saveScenarioPostsTheAdjustmentBreakdownAndTheScenarioIsListed() throws Exception
    {
        // Makes the same 30-day pick as above, then saves from the details screen instead of from
        // the results screen.
        RateDetailsActivity details = openFirstProductDetails(runNewScenario());
        cell(details, 1, 2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        details.m_buttonSaveScenario.performClick();

        Opportunities opportunities = Robolectric.setupActivity(Opportunities.class);
        // Waits for three table children. The header is child 0 and the saved scenario's row is
        // child 2.
        waitFor(() -> opportunities.m_tableLayout.getChildCount() == 3);
        TableRow headers = (TableRow) opportunities.m_tableLayout.getChildAt(0);
        assertEquals("Saved Time", ((TextView) headers.getChildAt(0)).getText());
        assertEquals(4, headers.getChildCount());
        TableRow row = (TableRow) opportunities.m_tableLayout.getChildAt(2);
        // Saved Time shows runDateTime exactly as the web API returns it, so the expected text is
        // read back from GetSavedScenarios rather than built from the clock.
        assertEquals(new JSONArray(Utilities.GetWebAPI(Utilities.URL + "GetSavedScenarios?userid=7")).getJSONObject(0).getString("runDateTime"),
                ((TextView) row.getChildAt(0)).getText());
        assertEquals("Scenario 1", ((TextView) row.getChildAt(1)).getText());
        assertEquals("30 Year Fixed", ((TextView) row.getChildAt(2)).getText());

        // The saved loandata carries the rate and price adjustment breakdowns as HTML table cells.
        // The checks look for label and value pairs, such as the 6.000% base rate, 0.125% for
        // condo, and net points of 2.0000, which match the picked 30-day cell.
        JSONObject saved = new JSONObject(Utilities.GetWebAPI(Utilities.URL + "GetSavedScenarioByID?savedscenarioid=1"));
        Scenario scenario = Utilities.GetScenarioObjectFromJSONObject(saved.getJSONObject("loandata"));
        assertTrue(scenario.hidden_rate_adjustment_details.contains("Base Rate:</td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>6.000%"));
        assertTrue(scenario.hidden_rate_adjustment_details.contains("Condo</td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>0.125%"));
        assertTrue(scenario.hidden_price_adjustment_details.contains("LTV 75.01-80</td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>-0.5000"));
        assertTrue(scenario.hidden_price_adjustment_details.contains("Max Rebate: -3.0000"));
        assertTrue(scenario.hidden_price_adjustment_details.contains("<b>NET POINTS:</b></td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>2.0000"));

        // Tapping the row reopens that saved scenario by its id, "1".
        row.performClick();
        assertEquals("1", nextStarted(opportunities, RunScenario.class).getStringExtra("ScenarioID"));
    }

    @Test
    public void savedScenariosListsTheSavedOnesAndATapOpensOne()
    {
        saveFirstProduct();
        ResolveInfo viewer = new ResolveInfo();
        viewer.nonLocalizedLabel = "Viewer";
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "com.example.viewer.Viewer";
        viewer.activityInfo.applicationInfo = new ApplicationInfo();
        viewer.activityInfo.applicationInfo.packageName = "com.example.viewer";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), viewer);
        SavedScenarios saved = Robolectric.setupActivity(SavedScenarios.class);
        ListView list = saved.m_listViewSavedScenarios;
        // The list is filled after a background load, so the test waits for the adapter before
        // counting its one entry.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Scenario 1 created on "));
        // The toolbar shows the Up arrow.
        assertTrue((saved.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Menu menu = ((Toolbar) saved.findViewById(R.id.my_toolbar)).getMenu();
        ShareActionProvider share = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share));
        RoboSubMenu apps = new RoboSubMenu();
        // Clicking the first share target starts that app with a Uri in EXTRA_STREAM.
        share.onPrepareSubMenu(apps);
        ((RoboMenuItem) apps.getItem(0)).click();
        Intent shared = shadowOf(saved).getNextStartedActivity();
        assertEquals("com.example.viewer.Viewer", shared.getComponent().getClassName());
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
        // The favorite action is handled, so onOptionsItemSelected returns true.
        assertTrue(saved.onOptionsItemSelected(menu.findItem(R.id.action_favorite)));

        // Tapping the list entry opens RunScenario for saved id "1".
        shadowOf(list).performItemClick(0);
        assertEquals("1", nextStarted(saved, RunScenario.class).getStringExtra("ScenarioID"));
    }

    @Test
    public void aSavedScenarioIsLoadedByIdWithItsRunHistory()
    {
        saveFirstProduct();
        // Clears the shared scenario, so the values checked below can only come from loading saved
        // scenario 1.
        app().m_scenario = new Scenario();
        RunScenario form = open(RunScenario.class, scenarioIntent("1"));
        // Loading is done once the title ends with the scenario's name.
        waitFor(() -> form.getTitle().toString().endsWith(": Scenario 1"));
        assertEquals(Arrays.asList("15", "30", "45"), form.m_listAdapter.m_lockPeriods);
        assertEquals("$300,000", app().m_scenario.TextBox_BaseLoanAmount);
        // The saved amount reaches the field only after group 0 inflates its view.
        form.m_expListView.expandGroup(0);
        idle();
        assertEquals("$300,000", ((EditText) form.m_listAdapter.m_View_Financing_Structure.findViewById(R.id.editTextBaseLoanAmount)).getText().toString());

        TableLayout history = (TableLayout) form.findViewById(R.id.runHistoryTableLayout);
        // The history table holds a header plus one row for the single run: product in column 1,
        // rate in column 2 and points in column 3.
        waitFor(() -> history.getChildCount() == 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.textViewRunHistory).getVisibility());
        TableRow row = (TableRow) history.getChildAt(1);
        assertEquals("30 Year Fixed", ((TextView) row.getChildAt(1)).getText());
        assertEquals("6.375%", ((TextView) row.getChildAt(2)).getText());
        assertEquals("0.000", ((TextView) row.getChildAt(3)).getText());
    }

    @Test
    public void submitRequestSendsTheFormAndCancelCloses() throws Exception
    {
        PricerResultsActivity results = runNewScenario();
        results.m_listOfRadioButtons.get(0).performClick();
        results.m_buttonSubmitRequest.performClick();
        // The captured intent is used twice: once to submit and once to open a second screen for
        // the cancel path.
        Intent intent = nextStarted(results, SubmitRequestActivity.class);
        SubmitRequestActivity submit = open(SubmitRequestActivity.class, intent);
        assertEquals("Product: 30 Year Fixed", ((TextView) submit.findViewById(R.id.textviewProductName)).getText());
        assertEquals("Rate: 6.375%", ((TextView) submit.findViewById(R.id.textviewRate)).getText());
        assertEquals("Lock Period: 15", ((TextView) submit.findViewById(R.id.textviewLockPeriod)).getText());
        // The time stamp depends on the clock, so it is matched by pattern. The zone has to print
        // as PDT or PST.
        String asOf = ((TextView) submit.findViewById(R.id.textviewAsOf)).getText().toString();
        assertTrue(asOf, asOf.matches("As of: \\d+/\\d+/\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M P[DS]T"));

        ((EditText) submit.findViewById(R.id.textviewBorrowerFirstName)).setText("Ada");
        ((Spinner) submit.findViewById(R.id.spinnerPropertyState)).setSelection(32);
        // Submit finishes the screen at once while the request posts in the background. The test
        // waits for exactly one received request and then checks its JSON fields.
        submit.findViewById(R.id.buttonSubmit).performClick();
        assertTrue(submit.isFinishing());
        waitFor(() -> stub.submittedRequests.size() == 1);
        JSONObject request = stub.submittedRequests.get(0);
        assertEquals("Ada", request.getString("TextBox_Borrower_First_Name_Submit_Request_Dialog"));
        assertEquals("NY", request.getString("DropDownList_State"));
        assertEquals("30 Year Fixed", request.getString("hidden_product_name"));

        // A fresh screen from the same intent shows that Cancel only closes it.
        SubmitRequestActivity cancelled = open(SubmitRequestActivity.class, intent);
        cancelled.findViewById(R.id.buttonCancel).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void moneyFieldsReformatAsTypedAndPercentageFieldsOnLeaving()
    {
        RunScenario form = open(RunScenario.class, scenarioIntent(""));
        form.m_expListView.expandGroup(0);
        idle();
        View financing = form.m_listAdapter.m_View_Financing_Structure;
        EditText propertyValue = (EditText) financing.findViewById(R.id.editTextPropertyValue);
        // Money fields reformat on every change, so 1234567.6 rounds to whole dollars and shows as
        // "$1,234,568".
        propertyValue.setText("1234567.6");
        assertEquals("$1,234,568", propertyValue.getText().toString());

        EditText ltv = (EditText) financing.findViewById(R.id.editTextLTV);
        // Percentage fields reformat only when focus leaves them, so 80 becomes "80.000%".
        // Focusing the field and leaving it again has to keep "80.000%" unchanged.
        ltv.requestFocus();
        ltv.setText("80");
        propertyValue.requestFocus();
        assertEquals("80.000%", ltv.getText().toString());
        ltv.requestFocus();
        propertyValue.requestFocus();
        assertEquals("80.000%", ltv.getText().toString());
    }

    @Test
    public void searchBySwitchesBetweenMaxPointsAndNoteRate()
    {
        RunScenario form = open(RunScenario.class, scenarioIntent(""));
        // Group 4 holds the comparison section. Search By starts on max points, shown with four
        // decimals.
        form.m_expListView.expandGroup(4);
        idle();
        View comparison = form.m_listAdapter.m_View_Comparison;
        TextView label = (TextView) comparison.findViewById(R.id.textViewMaxPoints);
        EditText value = (EditText) comparison.findViewById(R.id.editTextMaxPoints);
        assertEquals("Max Points", label.getText());
        assertEquals("0.0000", value.getText().toString());
        value.setText("1.5");

        ((Spinner) comparison.findViewById(R.id.spinnerSearchBy)).setSelection(1);
        idle();
        assertEquals("Note Rate", label.getText());
        assertEquals("0.000", value.getText().toString());
        assertEquals(View.VISIBLE, comparison.findViewById(R.id.textViewPercent).getVisibility());

        ((Spinner) comparison.findViewById(R.id.spinnerSearchBy)).setSelection(0);
        idle();
        assertEquals("Max Points", label.getText());
        assertEquals("1.5", value.getText().toString());
    }
}
