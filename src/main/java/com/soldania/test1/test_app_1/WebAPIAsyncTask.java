/*
 * Runs one named web API call on a background thread and shows its answer in the activity that
 * started it. The caller sets m_Activity and calls execute with an operation name and one
 * argument. onPreExecute shows that activity's progress dialog, doInBackground builds the address
 * and makes the GET or POST request, and onPostExecute dismisses the dialog and renders the raw
 * response text. m_strWebAPI carries the operation name between the two phases, and
 * m_strLockPeriod and m_strRate carry the chosen grid cell from the request to the highlight step.
 * SaveScenario and SubmitRequest first fetch pricing details and store HTML adjustment rows in the
 * scenario before posting it.
 */
package com.soldania.test1.test_app_1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The first execute argument is the operation name and the second is its single argument. The
 * String result is the response body that doInBackground passes to onPostExecute.
 */
public class WebAPIAsyncTask extends AsyncTask<String, Integer, String> {

    public int m_Count = 0;
    public String m_strZip = "";
    /**
     * Written from params[0] at the start of doInBackground and read in onPostExecute to choose
     * the rendering branch. Until doInBackground has run it holds "", so no branch matches.
     */
    private String m_strWebAPI = "";
    /**
     * Must be set before execute. Every UI callback first checks it for null and does no UI work
     * when it is unset. The rendering branches cast it to the one activity type each operation
     * expects.
     */
    public Activity m_Activity = null;
    /**
     * Lock period digits, for example "30", taken from the GetPricingProductDetails argument.
     * Compared with the digits of each grid column title to find the column to highlight.
     */
    public String m_strLockPeriod = "";
    /**
     * Rate text taken from the same argument. Compared with the formatted rate in each grid row,
     * so it must match that formatting, % sign included.
     */
    public String m_strRate = "";

    /**
     * Runs on the UI thread before the request starts. Puts placeholder text in R.id.textView when
     * the current layout has that view. onPostExecute later replaces it with the response.
     */
    @Override
    protected void onPreExecute() {
        if (m_Activity != null) {
            TextView txt = (TextView) m_Activity.findViewById(R.id.textView);
            if (txt != null) {
                txt.setText("Please wait...");
            }

            // Only these five activity types get a progress dialog. onPostExecute dismisses
            // dialogs for the same five types, so a type added here must be added there as well.
            if (m_Activity instanceof PricerResultsActivity) {
                ((PricerResultsActivity) m_Activity).m_progressDialog.show();
            } else if (m_Activity instanceof RateDetailsActivity) {
                ((RateDetailsActivity) m_Activity).m_progressDialog.show();
            } else if (m_Activity instanceof Opportunities) {
                ((Opportunities) m_Activity).m_progressDialog.show();
            } else if (m_Activity instanceof SavedScenarios) {
                ((SavedScenarios) m_Activity).m_progressDialog.show();
            } else if (m_Activity instanceof Login) {
                ((Login) m_Activity).m_progressDialog.show();
            }
        }
    }


    /**
     * Picks the endpoint by comparing params[0] with each known name. Every known name reads
     * params[1], so calling with fewer than two arguments throws ArrayIndexOutOfBoundsException.
     * An unknown name makes no request and returns "".
     */
    @Override
    protected String doInBackground(String... params) {
        m_strWebAPI = params[0];
        String strResult = "";
        if (m_strWebAPI.equals("GetCityCountyState")) {
            String strInputZip = params[1];
            // The zip is appended to the query exactly as passed. For example, "12345" gives
            // Utilities.URL followed by "getcitycountystate?zip=12345".
            String address = Utilities.URL + "getcitycountystate?zip=" + strInputZip;
            strResult = Utilities.GetWebAPI(address);
        } else if (m_strWebAPI.equals("IsValidUser")) {
            String address = Utilities.URL + "IsValidUser";
            String strScenario = params[1];
            // params[1] is the request body posted as is, rather than placed in the query string.
            strResult = Utilities.PostWebAPI(address, strScenario);
        } else if (m_strWebAPI.equals("GetOpportunities")) {
            String strUserID = params[1];

            String address = Utilities.URL + "GetSavedScenarios?userid=" + strUserID;
            strResult = Utilities.GetWebAPI(address);
        } else if (m_strWebAPI.equals("GetSavedScenarios")) {
            String strUserID = params[1];

            String address = Utilities.URL + "GetSavedScenarios?userid=" + strUserID;
            strResult = Utilities.GetWebAPI(address);
        } else if (m_strWebAPI.equals("GetLockPeriodsByUserID")) {
            String strUserID = params[1];

            String address = Utilities.URL + "GetLockPeriodsByUserID?userid=" + strUserID;
            strResult = Utilities.GetWebAPI(address);
        } else if (m_strWebAPI.equals("GetSavedScenarioByID")) {
            // The ID goes into the savedscenarioid query parameter. The response must hold
            // arrayLockPeriods and loandata for the rendering step.
            String strID = params[1];
            String address = Utilities.URL + "GetSavedScenarioByID?savedscenarioid=" + strID;
            strResult = Utilities.GetWebAPI(address);
        } else if (m_strWebAPI.equals("GetRunHistoryByScenarioID")) {
            String strID = params[1];

            String address = Utilities.URL + "GetRunHistoryByScenarioID?savedscenarioid=" + strID;
            strResult = Utilities.GetWebAPI(address);
        } else if (m_strWebAPI.equals("RunPricer")) {
            String address = Utilities.URL + "runpricer";
            // params[1] is the scenario JSON text. The response is expected to be a JSON array of
            // categories, each with a products array.
            String strScenario = params[1];
            strResult = Utilities.PostWebAPI(address, strScenario);

        } else if (m_strWebAPI.equals("GetPricingProductDetails")) {
            String strParams = params[1];
            // The pipe is escaped because split takes a regular expression, and an unescaped "|"
            // would split between every character. The expected argument is
            // userid|productid|runguid|lockperiod|rate, for example "7|42|abc|30|4.250%". With
            // fewer than five pieces the indexing below throws. split also drops trailing empty
            // pieces, so an empty rate at the end throws too.
            String[] paraArray = strParams.split("\\|");
            String strUserID = paraArray[0];
            String strProductID = paraArray[1];
            String strRunGUID = paraArray[2];
            // Kept in fields rather than locals because onPostExecute needs them to pick the grid
            // cell to highlight.
            m_strLockPeriod = paraArray[3];
            m_strRate = paraArray[4];


            String address = Utilities.URL + "GetPricingProductDetails?" + "userid=" + strUserID +
                    "&runguid=" + strRunGUID + "&productid=" + strProductID;
            strResult = Utilities.GetWebAPI(address);
        } else if (m_strWebAPI.equals("SaveScenario") ||
                m_strWebAPI.equals("SubmitRequest")) {


            // Uses the same five fields as the details request plus the scenario JSON as a sixth.
            // split keeps every piece, so the scenario text must contain no "|", or only the part
            // before its first pipe reaches paraArray[5].
            String strParams = params[1];
            String[] paraArray = strParams.split("\\|");
            String strUserID = paraArray[0];
            String strProductID = paraArray[1];
            String strRunGUID = paraArray[2];
            String strLockPeriod = paraArray[3];
            String strRate = paraArray[4];
            String strScenario = paraArray[5];


            // Fetch the pricing details to build the adjustment breakdown stored with the scenario
            String detailsAddress = Utilities.URL + "GetPricingProductDetails?" + "userid=" + strUserID +
                    "&runguid=" + strRunGUID + "&productid=" + strProductID;
            // A second network call made before the save or submit post, so these operations take
            // two round trips on the worker thread.
            String pricingResult = Utilities.GetWebAPI(detailsAddress);


            // strScenario is reassigned only at the end of this block. Any exception inside, such
            // as bad JSON, a missing key or no matching lock period, lands in the catch. The
            // scenario is then posted exactly as the caller passed it, without adjustment details.
            try {
                JSONObject detailsJson = new JSONObject(pricingResult);
                String tr_rate_adjustment_details = "";
                String tr_price_adjustment_details = "";

                String baserate = "";
                String fullyadjustedrate = "";
                String basepoints = "";
                String fullyadjustedpoints = "";

                JSONObject lockPeriodObjToLookInto = null;

                JSONArray lockPeriodsArray = detailsJson.getJSONArray("lockPeriods");

                // The lock periods are copied into a List so that Collections.sort can order them.
                // JSONArray itself cannot be sorted in place.
                List<JSONObject> sortedLockPeriodsArray = new ArrayList<JSONObject>();
                for (int i = 0; i < lockPeriodsArray.length(); ++i) {
                    sortedLockPeriodsArray.add(lockPeriodsArray.getJSONObject(i));
                }
                // Sorts numerically by buySideLockPeriod in ascending order. Numeric order puts
                // "7" before "15", where string order would put "15" first. Equal values, or
                // values that fail to parse, make the comparator return -1.
                Collections.sort(sortedLockPeriodsArray, new Comparator<JSONObject>() {
                    @Override
                    public int compare(final JSONObject lhs, JSONObject rhs) {
                        int comparison = -1;
                        try {
                            double A = Double.parseDouble(lhs.getString("buySideLockPeriod"));
                            double B = Double.parseDouble(rhs.getString("buySideLockPeriod"));

                            if (A < B) {
                                comparison = -1;
                            } else if (A > B) {
                                comparison = 1;
                            }

                        } catch (Exception ee) {
                        }
                        return comparison;
                    }
                });

                // Keeps the lock period whose buySideLockPeriod equals the requested one, ignoring
                // case. If several match, the last one in sorted order wins. If none match, the
                // reference stays null, the next call throws, and control goes to the catch.
                for (int i = 0; i < sortedLockPeriodsArray.size(); i++) {
                    JSONObject lockPeriodObj = sortedLockPeriodsArray.get(i);
                    String buySideLockPeriod = lockPeriodObj.getString("buySideLockPeriod");
                    if (strLockPeriod.equalsIgnoreCase(buySideLockPeriod)) {
                        lockPeriodObjToLookInto = lockPeriodObj;
                    }
                }

                JSONArray buySidePrices = lockPeriodObjToLookInto.getJSONArray("buySidePrices");
                DecimalFormat df = new DecimalFormat("0.0000");
                // Looks for the price row whose fullyAdjustedRate equals the chosen rate as a
                // double. For example, "4.250%" loses its % sign, parses to 4.25, and matches
                // "4.25". If no row matches, the four base and adjusted values stay "" and the
                // HTML rows show empty cells.
                for (int i = 0; i < buySidePrices.length(); i++) {
                    JSONObject obj = buySidePrices.getJSONObject(i);
                    double dRate = Double.parseDouble(strRate.replace("%",""));
                    double dFullyAdjustedRate = Double.parseDouble(obj.getString("fullyAdjustedRate"));
                    if (dRate == dFullyAdjustedRate) {
                        baserate = obj.getString("baseRate");
                        // Points are 100 minus the price, formatted to four decimals. A basePrice
                        // of "101.25" gives "-1.2500", and "99.5" gives "0.5000".
                        basepoints = df.format(100 - Double.parseDouble(obj.getString("basePrice")));
                        fullyadjustedrate = obj.getString("fullyAdjustedRate");
                        fullyadjustedpoints = df.format(100 - Double.parseDouble(obj.getString("fullyAdjustedPrice")));
                    }
                }

                // getJSONArray throws when rateAdjustments is absent or not an array, which sends
                // control to the catch. The key is therefore required for the details to be
                // stored.
                JSONArray rateAdjustments = detailsJson.getJSONArray("rateAdjustments");
                // Builds only <tr> rows, with no enclosing table element. The rows are the base
                // rate first, then one row per rate adjustment (message and percent), then the net
                // rate.
                tr_rate_adjustment_details = tr_rate_adjustment_details + "<tr><td style='border-bottom:1px solid black;text-align:right;'>Base Rate:</td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>" + baserate + "%" + "</td></tr>";
                if (rateAdjustments != null) {
                    for (int i = 0; i < rateAdjustments.length(); i++) {
                        JSONObject obj = rateAdjustments.getJSONObject(i);
                        tr_rate_adjustment_details = tr_rate_adjustment_details + "<tr><td style='border-bottom:1px solid black;'>" + obj.getString("message") + "</td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>" + obj.getString("percent") + "%" + "</td></tr>";
                    }
                }
                tr_rate_adjustment_details = tr_rate_adjustment_details + "<tr><td style='border-bottom:1px solid black;text-align:right;'><b>NET RATE:</b></td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>" + fullyadjustedrate + "%" + "</td></tr>";
                // The price rows start with base points. Then come LLPAs, an optional LLPA cap,
                // other adjustments, optional max rebate and SRP rows, and finally net points.
                tr_price_adjustment_details = tr_price_adjustment_details + "<tr><td style='border-bottom:1px solid black;text-align:right;'>Base Points:</td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>" + basepoints + "</td></tr>";
                JSONArray priceAdjustments = detailsJson.getJSONArray("llpAs");
                if (priceAdjustments != null) {
                    for (int i = 0; i < priceAdjustments.length(); i++) {
                        JSONObject obj = priceAdjustments.getJSONObject(i);
                        // Price adjustments are shown with the sign flipped. A percent of "0.25"
                        // is displayed as "-0.2500".
                        Double dValueToDisplay = Double.parseDouble(obj.getString("percent")) * -1.0;
                        tr_price_adjustment_details = tr_price_adjustment_details + "<tr><td style='border-bottom:1px solid black;'>" + obj.getString("message") + "</td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>" + df.format(dValueToDisplay) + "</td></tr>";
                    }
                }
                String strLLPACap = detailsJson.getString("llpaCap");
                // org.json's getString turns a JSON null into the text "null", so this literal
                // check is how an absent cap is skipped. A cap of "1.5" is displayed as "-1.5000".
                if (!strLLPACap.equalsIgnoreCase("null")) {
                    Double dLLPACapToDisplay = Double.parseDouble(strLLPACap) * -1.0;
                    tr_price_adjustment_details = tr_price_adjustment_details + "<tr><td style='border-bottom:1px solid black;'><b><i>LLPA Cap: " + df.format(dLLPACapToDisplay) + "</i></b></td><td style='border-bottom:1px solid black;'></td></tr>";
                }

                JSONArray otherAdjustments = detailsJson.getJSONArray("otherAdjustments");
                if (otherAdjustments != null) {
                    for (int i = 0; i < otherAdjustments.length(); i++) {
                        JSONObject obj = otherAdjustments.getJSONObject(i);
                        Double dValueToDisplay = Double.parseDouble(obj.getString("percent")) * -1.0;
                        tr_price_adjustment_details = tr_price_adjustment_details + "<tr><td style='border-bottom:1px solid black;'>" + obj.getString("message") + "</td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>" + df.format(dValueToDisplay) + "</td></tr>";
                    }
                }
                String strMaxPriceCap = detailsJson.getString("maxPriceCap");
                if (!strMaxPriceCap.equalsIgnoreCase("null")) {
                    // The max rebate is shown as 100 minus the cap. A maxPriceCap of "102.5" is
                    // displayed as "-2.5000".
                    Double dMaxPriceCapToDisplay = 100.0 - Double.parseDouble(strMaxPriceCap);
                    tr_price_adjustment_details = tr_price_adjustment_details + "<tr><td style='border-bottom:1px solid black;'><i><b>Max Rebate: " + df.format(dMaxPriceCapToDisplay) + "</i></b></td><td style='border-bottom:1px solid black;'></td></tr>";
                }
                String strSRP = detailsJson.getString("servicingReleasePremiumPercent");
                // SRP is skipped when null, like the caps, and otherwise shown with the sign
                // flipped. "0.75" is displayed as "-0.7500".
                if (!strSRP.equalsIgnoreCase("null")) {
                    Double dSRPToDisplay = Double.parseDouble(strSRP) * -1.0;
                    tr_price_adjustment_details = tr_price_adjustment_details + "<tr><td style='border-bottom:1px solid black;'>SRP</td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>" + df.format(dSRPToDisplay) + "</td></tr>";
                }

                tr_price_adjustment_details = tr_price_adjustment_details + "<tr><td style='border-bottom:1px solid black;text-align:right;'><b>NET POINTS:</b></td><td style='border-bottom:1px solid black;text-align:right;padding-right:10%;'>" + fullyadjustedpoints + "</td></tr>";

                // The scenario JSON is parsed into a Scenario, the two HTML strings are set on it,
                // and it is serialized back. That replaces the text that gets posted.
                Scenario scenarioObj = Utilities.GetScenarioObjectFromJSONObject(new JSONObject(strScenario));
                scenarioObj.hidden_rate_adjustment_details = tr_rate_adjustment_details;
                scenarioObj.hidden_price_adjustment_details = tr_price_adjustment_details;

                strScenario = Utilities.GetJSONObjectFromScenarioObject(scenarioObj).toString();
            } catch (Exception e) {
            }
            // The posts run after the try block, so they are made whether or not the enrichment
            // succeeded.
            if (m_strWebAPI.equals("SaveScenario")) {
                String address = Utilities.URL + "savescenario?";
                strResult = Utilities.PostWebAPI(address, strScenario);
            }
            if (m_strWebAPI.equals("SubmitRequest")) {
                String address = Utilities.URL + "submitrequest?";
                strResult = Utilities.PostWebAPI(address, strScenario);
            }
        }
        // Returns "" for an unknown operation, so onPostExecute still runs and writes that empty
        // text.
        return strResult;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (m_Activity != null) {
            values[0].intValue();
        }
    }

    /**
     * Runs on the UI thread with the string that doInBackground returned. The dialog is closed
     * before the branches run, so it is gone even when a branch throws. Branches with a try
     * swallow their errors. The IsValidUser branch has no try, so its exceptions propagate on the
     * UI thread.
     */
    @Override
    protected void onPostExecute(String result) {
        if (m_Activity != null) {
            if (m_Activity instanceof PricerResultsActivity) {
                ((PricerResultsActivity) m_Activity).m_progressDialog.dismiss();
            } else if (m_Activity instanceof RateDetailsActivity) {
                ((RateDetailsActivity) m_Activity).m_progressDialog.dismiss();
            } else if (m_Activity instanceof Opportunities) {
                ((Opportunities) m_Activity).m_progressDialog.dismiss();
            } else if (m_Activity instanceof SavedScenarios) {
                ((SavedScenarios) m_Activity).m_progressDialog.dismiss();
            } else if (m_Activity instanceof Login) {
                ((Login) m_Activity).m_progressDialog.dismiss();
            }
            // The raw response is shown whenever the current layout has R.id.textView. The
            // result-specific rendering below comes in addition to it.
            TextView txt = (TextView) m_Activity.findViewById(R.id.textView);
            if (txt != null) {
                txt.setText(result);
            }

            // The city is read from "str1" and the state from "str3"; "str2" is not read here. The
            // activity must be a MainActivity. That type is not in onPreExecute's list, so no
            // progress dialog is shown for this lookup.
            if (m_strWebAPI.equals("GetCityCountyState")) {
                try {
                    JSONObject obj = new JSONObject(result);

                    String city = obj.getString("str1");
                    if (city != null)
                        ((MainActivity) m_Activity).m_EditTextCity.setText(city);

                    String state = obj.getString("str3");
                    if (state != null)
                        ((MainActivity) m_Activity).m_EditTextState.setText(state);
                } catch (Exception e) {
                    e.toString();
                }
            } else if (m_strWebAPI.equals("IsValidUser")) {
                // "-1" and an empty response (a failed request) show the warning. Any other
                // response is taken as the user ID and leads on to Opportunities.
                if (result.equals("-1") || result.isEmpty()) {
                    View textViewWarning = m_Activity.findViewById(R.id.textViewWarning);
                    textViewWarning.setVisibility(View.VISIBLE);
                } else {
                    //Success. Set application user ID for further use.
                    PricerOneApplication m_PricerOneApp = (PricerOneApplication) m_Activity.getApplication();
                    // The user ID is stored on the application object, which outlives the Login
                    // activity. This happens before Opportunities is started.
                    m_PricerOneApp.m_strUserID = result;
                    Intent intent = new Intent(m_Activity, Opportunities.class);
                    m_Activity.startActivity(intent);
                }
            } else if (m_strWebAPI.equals("GetOpportunities")) {
                // An empty array skips the table and opens RunScenario with an empty ScenarioID.
                // Otherwise each entry adds a four-column row (run time, scenario name, product,
                // run type) to m_tableLayout. Rows are appended after whatever the table already
                // holds.
                try {
                    final ArrayList<String> urlList = new ArrayList<String>();
                    final ArrayList<String> namesList = new ArrayList<String>();

                    JSONArray array = new JSONArray(result);
                    int iSize = array.length();
                    if (iSize == 0) {
                        Intent newActivity = new Intent(m_Activity, RunScenario.class);
                        newActivity.putExtra("ScenarioID", "");
                        m_Activity.startActivity(newActivity);
                    } else {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);

                            // Every entry must have runDateTime, scenarioName, productName,
                            // runType and scenarioID. A missing key throws into the catch, and the
                            // rows already added stay in the table.
                            final TableRow tableRow = new TableRow(m_Activity);
                            tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                            final TextView col1 = new TextView(m_Activity);
                            col1.setText(obj.getString("runDateTime"));
                            col1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                            col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                            col1.setPadding(5, 5, 5, 5);
                            tableRow.addView(col1);
                            final TextView col2 = new TextView(m_Activity);
                            col2.setText(obj.getString("scenarioName"));
                            col2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                            col2.setPadding(5, 5, 5, 5);
                            col2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                            tableRow.addView(col2);
                            final TextView col3 = new TextView(m_Activity);
                            col3.setText(obj.getString("productName"));
                            col3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                            col3.setPadding(5, 5, 5, 5);
                            col3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                            tableRow.addView(col3);
                            final TextView col4 = new TextView(m_Activity);
                            col4.setText(obj.getString("runType"));
                            col4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                            col4.setPadding(5, 5, 5, 5);
                            col4.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                            tableRow.addView(col4);
                            ((Opportunities) m_Activity).m_tableLayout.addView(tableRow, new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                            // The ID is captured per row as a final local, so each row's click
                            // listener opens RunScenario with its own scenario.
                            final String strScenarioID = obj.getString("scenarioID");
                            tableRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent newActivity = new Intent(m_Activity, RunScenario.class);
                                    newActivity.putExtra("ScenarioID", strScenarioID);
                                    m_Activity.startActivity(newActivity);
                                }

                            });
                        }

                    }

                } catch (Exception e) {
                    e.toString();
                }

            } else if (m_strWebAPI.equals("GetSavedScenarios")) {
                // As with opportunities, an empty array goes straight to RunScenario with an empty
                // ScenarioID. Otherwise the entries fill the saved-scenarios list view.
                try {
                    final ArrayList<ScenariosListItem> namesList = new ArrayList<ScenariosListItem>();
                    final ArrayList<String> urlList = new ArrayList<String>();

                    JSONArray array = new JSONArray(result);
                    int iSize = array.length();
                    if (iSize == 0) {
                        Intent newActivity = new Intent(m_Activity, RunScenario.class);
                        newActivity.putExtra("ScenarioID", "");
                        m_Activity.startActivity(newActivity);
                    } else {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);

                            ScenariosListItem item = new ScenariosListItem();
                            // Builds the visible label from two fields. A name "Home" with run
                            // time "T" gives "Home created on T".
                            String strName = obj.getString("scenarioName") + " created on " +
                                    obj.getString("runDateTime");
                            item.m_strListItemName = strName;
                            item.m_strID = obj.getString("scenarioID");

                            namesList.add(item);
                        }

                        // ArrayAdapter with simple_list_item_1 shows each item's toString() text.
                        // namesList is also the adapter's backing list.
                        ArrayAdapter adapter = new ArrayAdapter<ScenariosListItem>
                                (m_Activity, android.R.layout.simple_list_item_1, namesList);
                        ((SavedScenarios) m_Activity).m_listViewSavedScenarios.setAdapter(adapter);

                        AdapterView.OnItemClickListener click = new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(
                                    AdapterView<?> parent, final View container, final int position, final long id) {

                                // position indexes the same namesList the adapter displays, so it
                                // maps straight to the clicked item's ID.
                                Intent newActivity = new Intent(m_Activity, RunScenario.class);
                                newActivity.putExtra("ScenarioID", namesList.get(position).m_strID);
                                m_Activity.startActivity(newActivity);
                            }
                        };
                        ((SavedScenarios) m_Activity).m_listViewSavedScenarios.setOnItemClickListener(click);
                    }

                } catch (Exception e) {
                    e.toString();
                }

            } else if (m_strWebAPI.equals("GetSavedScenarioByID")) {
                // The lock periods are read first and assigned last. If the loan data fails to
                // parse, the adapter keeps its earlier lock periods and scenario.
                try {
                    JSONObject savedScenarioJson = new JSONObject(result);
                    List<String> listOfLockPeriods = getLockPeriods(savedScenarioJson.getJSONArray("arrayLockPeriods"));

                    // loandata is a string value that holds JSON, so it needs a second parse into
                    // its own object.
                    String strloandata = savedScenarioJson.getString("loandata");
                    JSONObject loanDataJson = new JSONObject(strloandata);
                    if (!loanDataJson.isNull("CompanyID")) {
                        String strCompanyID = loanDataJson.getString("CompanyID");
                    }
                    // getString throws when this key is absent. Loan data without it ends the
                    // branch in the catch before the scenario is stored.
                    String strTextBox_Borrower_First_Name_Submit_Request_Dialog =
                            loanDataJson.getString("TextBox_Borrower_First_Name_Submit_Request_Dialog");

                    // The same Scenario instance goes to both the list adapter and the application
                    // state, so changes made through either one are visible through the other.
                    PricerOneApplication appState = ((PricerOneApplication) m_Activity.getApplication());
                    Scenario scenario = Utilities.GetScenarioObjectFromJSONObject(loanDataJson);
                    ((RunScenario) m_Activity).m_listAdapter.m_scenario = scenario;
                    appState.m_scenario = scenario;

                    ((RunScenario) m_Activity).m_listAdapter.m_lockPeriods = listOfLockPeriods;

                    // The title is extended on every load. A second load for the same activity
                    // appends another ": " and HiddenField5.
                    m_Activity.setTitle(m_Activity.getTitle() + ": " +
                            appState.m_scenario.HiddenField5);
                } catch (Exception e) {
                    e.toString();
                }

            } else if (m_strWebAPI.equals("GetLockPeriodsByUserID")) {
                // The response is a bare JSON array. It replaces the adapter's lock periods as
                // text, through getLockPeriods.
                try {
                    ((RunScenario) m_Activity).m_listAdapter.m_lockPeriods = getLockPeriods(new JSONArray(result));
                } catch (Exception e) {
                    e.toString();
                }

            } else if (m_strWebAPI.equals("GetRunHistoryByScenarioID")) {
                // The heading is made visible only when at least one entry exists. The blue header
                // row is added even when the array is empty.
                try {
                    TextView textViewRunHistory = (TextView) m_Activity.findViewById(R.id.textViewRunHistory);
                    TableLayout tableRateDetails = (TableLayout) m_Activity.findViewById(R.id.runHistoryTableLayout);
                    // A width of 0 with weight 1.0 splits each row evenly across its four cells.
                    // The margin adds 30 pixels on the right of each cell.
                    TableRow.LayoutParams cellLayoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
                    cellLayoutParams.setMargins(0, 0, 30, 0); // l, t, r, b

                    JSONArray array = new JSONArray(result);
                    int iSize = array.length();

                    if (iSize > 0) {
                        textViewRunHistory.setVisibility(View.VISIBLE);
                    }

                    TableRow title_row = new TableRow(m_Activity);
                    title_row.setBackgroundColor(Color.BLUE);
                    title_row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                    TextView cell_1 = new TextView(m_Activity);
                    cell_1.setTextColor(Color.WHITE);
                    cell_1.setText("Saved Time");
                    cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    final TextView cell_2 = new TextView(m_Activity);
                    cell_2.setTextColor(Color.WHITE);
                    cell_2.setText("Product");
                    cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    TextView cell_3 = new TextView(m_Activity);
                    cell_3.setTextColor(Color.WHITE);
                    cell_3.setText("Rate");
                    cell_3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    TextView cell_4 = new TextView(m_Activity);
                    cell_4.setTextColor(Color.WHITE);
                    cell_4.setText("Points");
                    cell_4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

                    title_row.addView(cell_1, cellLayoutParams);
                    title_row.addView(cell_2, cellLayoutParams);
                    title_row.addView(cell_3, cellLayoutParams);
                    title_row.addView(cell_4, cellLayoutParams);
                    tableRateDetails.addView(title_row);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);

                        // Each entry must hold all six keys, including expires and json. Any
                        // missing key throws into the catch and stops the table at the rows
                        // already added.
                        String strSavedDateTime = obj.getString("saveddatetime");
                        String strPricingProduct = obj.getString("pricingproduct");
                        String strRate = obj.getString("rate");
                        String strPoints = obj.getString("points");
                        String strExpires = obj.getString("expires");
                        String strJson = obj.getString("json");
                        TableRow row = new TableRow(m_Activity);
                        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 1.0f));

                        TextView cell_1_row = new TextView(m_Activity);
                        cell_1_row.setTextColor(Color.BLACK);
                        cell_1_row.setText(strSavedDateTime);
                        cell_1_row.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

                        TextView cell_2_row = new TextView(m_Activity);
                        cell_2_row.setTextColor(Color.BLACK);
                        cell_2_row.setText(strPricingProduct);
                        cell_2_row.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

                        TextView cell_3_row = new TextView(m_Activity);
                        cell_3_row.setTextColor(Color.BLACK);
                        cell_3_row.setText(strRate);
                        cell_3_row.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

                        TextView cell_4_row = new TextView(m_Activity);
                        cell_4_row.setTextColor(Color.BLACK);
                        cell_4_row.setText(strPoints);
                        cell_4_row.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

                        row.addView(cell_1_row, cellLayoutParams);
                        row.addView(cell_2_row, cellLayoutParams);
                        row.addView(cell_3_row, cellLayoutParams);
                        row.addView(cell_4_row, cellLayoutParams);
                        tableRateDetails.addView(row);
                    }
                } catch (Exception e) {
                    e.toString();
                }

            } else if (m_strWebAPI.equals("RunPricer")) {


                // Each category adds a bold header. Each product then adds a horizontal row with a
                // radio button, a text summary and a Details button. The activity is the click
                // listener for both controls.
                try {
                    // Inside the try, so RunPricer started from another activity type, such as the
                    // sandbox's Run AUS, ends here after the raw answer is shown.
                    LinearLayout root = ((PricerResultsActivity) m_Activity).m_linearLayoutRoot;
                    int iRadioButtonTag = 0;
                    JSONArray jsonObjRecv = new JSONArray(result);
                    for (int i = 0; i < jsonObjRecv.length(); i++) {
                        JSONObject obj = jsonObjRecv.getJSONObject(i);
                        final String strCategory = obj.getString("categoryName");
                        // getString throws rather than return null for a missing key, so a
                        // category without categoryName ends the whole loop in the catch.
                        if (strCategory != null) {
                            TextView txtView = new TextView(m_Activity);
                            txtView.setTypeface(null, Typeface.BOLD);
                            txtView.setText(strCategory);
                            root.addView(txtView);
                        }

                        JSONArray arrayProducts = obj.getJSONArray("products");

                        for (int j = 0; j < arrayProducts.length(); j++) {

                            LinearLayout productLayout = new LinearLayout(m_Activity);
                            productLayout.setOrientation(LinearLayout.HORIZONTAL);
                            productLayout.setGravity(Gravity.CENTER_VERTICAL);
                            productLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));

                            JSONObject row = arrayProducts.getJSONObject(j);

                            RadioButton radioButton = new RadioButton(m_Activity);
                            radioButton.setOnClickListener((PricerResultsActivity) m_Activity);
                            // This string tag is replaced by the RadioButtonTag set further down,
                            // so listeners only ever see that object.
                            radioButton.setTag(String.valueOf(((PricerResultsActivity) m_Activity).m_listOfRadioButtons.size()));

                            // All eight keys must be present. A missing one stops the loop in the
                            // catch, and the rows already added to root stay on screen.
                            String strProductId = row.getString("productID");
                            String strRunGUID = row.getString("runGUID");
                            String strInvestorName = row.getString("investorName");
                            String strProductName = row.getString("productName");
                            String strRate = row.getString("rate");
                            String strPoints = row.getString("points");
                            String strPayment = row.getString("payment");
                            String strLockPeriod = row.getString("lockPeriod");

                            TextView txtViewProduct = new TextView(m_Activity);
                            // The summary is four lines: investor, product, "Rate:x Points:y",
                            // then "Payment:z Lock period:n".
                            String strTextToDisplay = strInvestorName + "\n" + strProductName +
                                    "\nRate:" + strRate + " Points:" + strPoints +
                                    "\nPayment:" + strPayment + " Lock period:" + strLockPeriod;
                            txtViewProduct.setText(strTextToDisplay);
                            txtViewProduct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                            RadioButtonTag tag = new RadioButtonTag();
                            // The index is the list size before this button is added, so it equals
                            // the button's position in m_listOfRadioButtons.
                            tag.m_iIndex = ((PricerResultsActivity) m_Activity).m_listOfRadioButtons.size();
                            tag.m_strProductCategory = strCategory;
                            tag.m_strProductName = strProductName;
                            tag.m_strProductLockPeriod = strLockPeriod;
                            tag.m_strProductPoints = strPoints;
                            try
                            {
                                // Price is 100 minus the points
                                Double dPrice = 100 - Double.parseDouble(strPoints);
                                DecimalFormat df = new DecimalFormat("0.0000");
                                tag.m_strProductPrice = df.format(dPrice);
                            }
                            catch (Exception ee)
                            {

                            }
                            tag.m_strProductRate = strRate;
                            tag.m_strProductId = strProductId;
                            tag.m_strRunGUID = strRunGUID;

                            Button buttonDetails = new Button(m_Activity);
                            buttonDetails.setText("Details");
                            buttonDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            // The Details button and the radio button carry the same
                            // RadioButtonTag object, so either click gives the activity the same
                            // product data.
                            buttonDetails.setTag(tag);
                            buttonDetails.setOnClickListener((PricerResultsActivity) m_Activity);

                            radioButton.setTag(tag);
                            ((PricerResultsActivity) m_Activity).m_listOfRadioButtons.add(radioButton);

                            productLayout.addView(radioButton);
                            productLayout.addView(txtViewProduct);
                            productLayout.addView(buttonDetails);
                            root.addView(productLayout);
                            iRadioButtonTag++;
                        }
                    }
                } catch (Exception e) {
                }
            } else if (m_strWebAPI.equals("GetPricingProductDetails")) {
                // These indexes stay -1 until a matching lock period column and rate row are
                // found. They pick the cell to highlight after the grid is built.
                int iColForCellSelection = -1;
                int iRowForCellSelection = -1;

                TableLayout tableRateDetails = ((RateDetailsActivity) m_Activity).m_tableRateDetails;
                try {
                    TableRow.LayoutParams cellLayoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
                    cellLayoutParams.setMargins(0, 0, 30, 0); // l, t, r, b
                    JSONObject detailsJson = new JSONObject(result);
                    // Fields shared by every cell (caps, SRP and the three adjustment lists) are
                    // filled once here. Each grid cell later gets its own clone before its
                    // cell-specific fields are set.
                    RateCalculationDetail rateCal = new RateCalculationDetail();
                    rateCal.m_strLLPACap = detailsJson.getString("llpaCap");
                    rateCal.m_strMaxPriceCap = detailsJson.getString("maxPriceCap");
                    rateCal.m_strSRP = detailsJson.getString("servicingReleasePremiumPercent");

                    JSONArray rateAdjustments = detailsJson.getJSONArray("rateAdjustments");
                    if (rateAdjustments != null) {
                        for (int i = 0; i < rateAdjustments.length(); i++) {
                            JSONObject obj = rateAdjustments.getJSONObject(i);
                            rateCal.m_listOfRateAdjustments_Message.add(obj.getString("message"));
                            rateCal.m_listOfRateAdjustments_Percent.add(obj.getString("percent"));
                        }
                    }

                    JSONArray llpas = detailsJson.getJSONArray("llpAs");
                    if (llpas != null) {
                        for (int i = 0; i < llpas.length(); i++) {
                            JSONObject obj = llpas.getJSONObject(i);
                            rateCal.m_listOfLLPAs_Message.add(obj.getString("message"));
                            rateCal.m_listOfLLPAs_Percent.add(obj.getString("percent"));
                        }
                    }

                    JSONArray otherAdjustments = detailsJson.getJSONArray("otherAdjustments");
                    if (otherAdjustments != null) {
                        for (int i = 0; i < otherAdjustments.length(); i++) {
                            JSONObject obj = otherAdjustments.getJSONObject(i);
                            rateCal.m_listOfOtherAdjustments_Message.add(obj.getString("message"));
                            rateCal.m_listOfOtherAdjustments_Percent.add(obj.getString("percent"));
                        }
                    }



                    String col1_Title = "Rate";
                    String col2_Title = "";
                    String col3_Title = "";
                    String col4_Title = "";

                    JSONObject col2Object = null;
                    JSONObject col3Object = null;
                    JSONObject col4Object = null;

                    JSONArray lockPeriodsArray = detailsJson.getJSONArray("lockPeriods");

                    List<JSONObject> sortedLockPeriodsArray = new ArrayList<JSONObject>();
                    for (int i = 0; i < lockPeriodsArray.length(); ++i) {
                        sortedLockPeriodsArray.add(lockPeriodsArray.getJSONObject(i));
                    }
                    // Same ascending numeric sort as in the save path, so the grid columns run
                    // from the shortest lock period to the longest.
                    Collections.sort(sortedLockPeriodsArray, new Comparator<JSONObject>() {
                        @Override
                        public int compare(final JSONObject lhs, JSONObject rhs) {
                            int comparison = -1;
                            try
                            {
                                double A = Double.parseDouble(lhs.getString("buySideLockPeriod"));
                                double B = Double.parseDouble(rhs.getString("buySideLockPeriod"));

                                if(A < B) {
                                    comparison = -1;
                                }
                                else if(A > B) {
                                    comparison = 1;
                                }

                            }
                            catch (Exception ee)
                            {
                            }
                            return comparison;
                        }
                    });

                    // Only the first three sorted lock periods become columns, with titles such as
                    // "30 Days". If there are fewer than three, the later titles stay "" and their
                    // column objects stay null.
                    for (int i = 0; i < sortedLockPeriodsArray.size(); i++) {

                        JSONObject lockPeriodObj = sortedLockPeriodsArray.get(i);
                        String buySideLockPeriod = lockPeriodObj.getString("buySideLockPeriod");
                        if (i == 0) {
                            col2_Title = buySideLockPeriod + " Days";
                            col2Object = lockPeriodObj;
                        } else if (i == 1) {
                            col3_Title = buySideLockPeriod + " Days";
                            col3Object = lockPeriodObj;
                        } else if (i == 2) {
                            col4_Title = buySideLockPeriod + " Days";
                            col4Object = lockPeriodObj;
                        }
                    }

                    //Find the column which user has clicked. 1 or 2 or 3
                    String lockperiod_col2 = col2_Title.replaceAll("[^0-9]", "");
                    // Stripping non-digits turns "30 Days" back into "30" for the comparison with
                    // m_strLockPeriod. A title that was never set stays "".
                    String lockperiod_col3 = col3_Title.replaceAll("[^0-9]", "");
                    String lockperiod_col4 = col4_Title.replaceAll("[^0-9]", "");

                    if (m_strLockPeriod.equals(lockperiod_col2)) {
                        iColForCellSelection = 1;
                    } else if (m_strLockPeriod.equals(lockperiod_col3)) {
                        iColForCellSelection = 2;
                    } else if (m_strLockPeriod.equals(lockperiod_col4)) {
                        iColForCellSelection = 3;
                    }

                    TableRow title_row = new TableRow(m_Activity);
                    title_row.setBackgroundColor(Color.BLUE);
                    title_row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                    TextView cell_1 = new TextView(m_Activity);
                    cell_1.setTextColor(Color.WHITE);
                    cell_1.setText(col1_Title);
                    cell_1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    TextView cell_2 = new TextView(m_Activity);
                    cell_2.setTextColor(Color.WHITE);
                    cell_2.setText(col2_Title);
                    cell_2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    TextView cell_3 = new TextView(m_Activity);
                    cell_3.setTextColor(Color.WHITE);
                    cell_3.setText(col3_Title);
                    cell_3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    TextView cell_4 = new TextView(m_Activity);
                    cell_4.setTextColor(Color.WHITE);
                    cell_4.setText(col4_Title);
                    cell_4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

                    title_row.addView(cell_1, cellLayoutParams);
                    title_row.addView(cell_2, cellLayoutParams);
                    title_row.addView(cell_3, cellLayoutParams);
                    title_row.addView(cell_4, cellLayoutParams);
                    tableRateDetails.addView(title_row);

                    DecimalFormat dfRate = new DecimalFormat("0.0000");
                    DecimalFormat dfPoints = new DecimalFormat("0.000");

                    // Rows come from the first column's buySidePrices. The other columns read
                    // their own arrays at the same index i, so those arrays must line up row by
                    // row and be at least as long. If one is shorter, getJSONObject throws and the
                    // grid stops at the rows built so far.
                    if (col2Object != null) {
                        JSONArray array1 = col2Object.getJSONArray("buySidePrices");
                        for (int i = 0; i < array1.length(); i++) {
                            TableRow row = new TableRow(m_Activity);

                            JSONObject obj = array1.getJSONObject(i);
                            // rate column starts from here
                            TextView cell_1_of_row = new TextView(m_Activity);
                            String strCol_1_Rate = obj.getString("fullyAdjustedRate");
                            if (strCol_1_Rate != null) {
                                // The rate is formatted by Utilities.getFormattedPercentage with 3
                                // and given a % suffix. That exact text is then compared with
                                // m_strRate.
                                strCol_1_Rate = Utilities.getFormattedPercentage(strCol_1_Rate, 3) + "%";
                                cell_1_of_row.setText(strCol_1_Rate);
                            } else {
                                cell_1_of_row.setText("N/A");
                            }

                            if (m_strRate.equals(strCol_1_Rate)) {
                                iRowForCellSelection = i;
                            }

                            cell_1_of_row.setTextColor(Color.BLACK);
                            cell_1_of_row.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

                            row.addView(cell_1_of_row, cellLayoutParams);


                            // points column starts from here
                            TextView cell_2_of_row = new TextView(m_Activity);

                            String strCol_2_Points = Utilities.getPointsIn4DecimalString(obj.getString("fullyAdjustedPrice"));
                            // An empty result from getPointsIn4DecimalString is shown as "N/A".
                            if (!strCol_2_Points.equals("")) {
                                cell_2_of_row.setText(strCol_2_Points);
                            } else {
                                cell_2_of_row.setText("N/A");
                            }

                            // Each cell gets its own clone. The net and product points are read
                            // back from the cell text, so they hold "N/A" whenever the cell shows
                            // it.
                            RateCalculationDetail rateCal_1 = (RateCalculationDetail) rateCal.clone();

                            rateCal_1.m_strBaseRate = Utilities.getFormattedPercentage(obj.getString("baseRate"), 3) + "%";
                            rateCal_1.m_strNoteRate = Utilities.getFormattedPercentage(obj.getString("fullyAdjustedRate"), 3) + "%";
                            String strBasePrice = Utilities.getPointsIn4DecimalString(obj.getString("basePrice"));
                            if (strBasePrice.equals("")) {
                                strBasePrice = "N/A";
                            }
                            rateCal_1.m_strBasePoints = strBasePrice;
                            rateCal_1.m_strNetPoints = cell_2_of_row.getText().toString();
                            rateCal_1.m_iCol = 1;
                            rateCal_1.m_iRow = i;

                            //On tag, we are storing the complete rate calculation details.
                            rateCal_1.m_strProductPoints = cell_2_of_row.getText().toString();
                            rateCal_1.m_strProductPrice = obj.getString("fullyAdjustedPrice");
                            rateCal_1.m_strProductRate = Utilities.getFormattedPercentage(obj.getString("fullyAdjustedRate"), 3) + "%";
                            rateCal_1.m_strProductLockPeriod = lockperiod_col2;

                            cell_2_of_row.setTag(rateCal_1);
                            cell_2_of_row.setTextColor(Color.BLACK);
                            // The activity receives touches on this cell. The tag is what carries
                            // this cell's rate, points and lock period.
                            cell_2_of_row.setOnTouchListener((RateDetailsActivity) m_Activity);
                            cell_2_of_row.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                            row.addView(cell_2_of_row, cellLayoutParams);

                            // points column starts from here
                            TextView cell_3_of_row = new TextView(m_Activity);
                            // Without a second lock period, this cell stays an empty TextView with
                            // no tag or listener. It is still added, so every row keeps four
                            // children and the column indexes stay aligned.
                            if (col3Object != null) {
                                JSONArray array2 = col3Object.getJSONArray("buySidePrices");
                                obj = array2.getJSONObject(i);
                                String strCol_3_Points = Utilities.getPointsIn4DecimalString(obj.getString("fullyAdjustedPrice"));
                                if (!strCol_3_Points.equals("")) {
                                    cell_3_of_row.setText(strCol_3_Points);
                                } else {
                                    cell_3_of_row.setText("N/A");
                                }

                                RateCalculationDetail rateCal_2 = (RateCalculationDetail) rateCal.clone();
                                rateCal_2.m_strBaseRate = Utilities.getFormattedPercentage(obj.getString("baseRate"), 3) + "%";
                                rateCal_2.m_strNoteRate = Utilities.getFormattedPercentage(obj.getString("fullyAdjustedRate"), 3) + "%";
                                String strBasePrice_2 = Utilities.getPointsIn4DecimalString(obj.getString("basePrice"));
                                if (strBasePrice_2.equals("")) {
                                    strBasePrice_2 = "N/A";
                                }
                                rateCal_2.m_strBasePoints = strBasePrice_2;
                                rateCal_2.m_strNetPoints = cell_3_of_row.getText().toString();
                                rateCal_2.m_iCol = 2;
                                rateCal_2.m_iRow = i;

                                //On tag, we are storing the complete rate calculation details.
                                rateCal_2.m_strProductPoints = cell_3_of_row.getText().toString();
                                rateCal_2.m_strProductPrice = obj.getString("fullyAdjustedPrice");
                                rateCal_2.m_strProductRate = Utilities.getFormattedPercentage(obj.getString("fullyAdjustedRate"), 3) + "%";
                                rateCal_2.m_strProductLockPeriod = lockperiod_col3;

                                cell_3_of_row.setTag(rateCal_2);
                                cell_3_of_row.setTextColor(Color.BLACK);
                                cell_3_of_row.setOnTouchListener((RateDetailsActivity) m_Activity);
                                cell_3_of_row.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                            }
                            row.addView(cell_3_of_row, cellLayoutParams);

                            // points column starts from here
                            TextView cell_4_of_row = new TextView(m_Activity);
                            // Same handling as the middle column, for the third lock period. The
                            // cell stays empty when there is no third lock period.
                            if (col4Object != null) {

                                JSONArray array3 = col4Object.getJSONArray("buySidePrices");
                                obj = array3.getJSONObject(i);
                                String strCol_4_Points = Utilities.getPointsIn4DecimalString(obj.getString("fullyAdjustedPrice"));
                                if (!strCol_4_Points.equals("")) {
                                    cell_4_of_row.setText(strCol_4_Points);
                                } else {
                                    cell_4_of_row.setText("N/A");
                                }

                                RateCalculationDetail rateCal_3 = (RateCalculationDetail) rateCal.clone();


                                rateCal_3.m_strBaseRate = Utilities.getFormattedPercentage(obj.getString("baseRate"), 3) + "%";
                                rateCal_3.m_strNoteRate = Utilities.getFormattedPercentage(obj.getString("fullyAdjustedRate"), 3) + "%";
                                String strBasePrice_3 = Utilities.getPointsIn4DecimalString(obj.getString("basePrice"));
                                if (strBasePrice_3.equals("")) {
                                    strBasePrice_3 = "N/A";
                                }
                                rateCal_3.m_strBasePoints = strBasePrice_3;
                                rateCal_3.m_strNetPoints = cell_4_of_row.getText().toString();
                                rateCal_3.m_iCol = 3;
                                rateCal_3.m_iRow = i;

                                //On tag, we are storing the complete rate calculation details.
                                rateCal_3.m_strProductPoints = cell_4_of_row.getText().toString();
                                rateCal_3.m_strProductPrice = obj.getString("fullyAdjustedPrice");
                                rateCal_3.m_strProductRate = Utilities.getFormattedPercentage(obj.getString("fullyAdjustedRate"), 3) + "%";
                                rateCal_3.m_strProductLockPeriod = lockperiod_col4;

                                cell_4_of_row.setTag(rateCal_3);
                                cell_4_of_row.setTextColor(Color.BLACK);
                                cell_4_of_row.setOnTouchListener((RateDetailsActivity) m_Activity);
                                cell_4_of_row.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                            }
                            row.addView(cell_4_of_row, cellLayoutParams);
                            tableRateDetails.addView(row);
                        }
                    }
                    // Highlight the cell of the selected rate and lock period (row 0 is the title row)
                    TableRow rowX = (TableRow) tableRateDetails.getChildAt(iRowForCellSelection + 1);
                    TextView cellX = (TextView) rowX.getChildAt(iColForCellSelection);
                    cellX.setBackgroundColor(Color.YELLOW);
                    cellX.setTextColor(Color.RED);
                    // The adjustments panel is filled from the highlighted cell's
                    // RateCalculationDetail tag.
                    Utilities.PopulateRateAdjustmentsAndPriceAdjustments((RateDetailsActivity) m_Activity, (RateCalculationDetail) cellX.getTag());
                } catch (Exception e) {
                }
            } else if (m_strWebAPI.equals("SubmitRequest")) {

            } else if (m_strWebAPI.equals("SaveScenario")) {

            }
        }
    }


    /**
     * The lock periods in the array, as text, for the lock period spinner.
     */
    private static List<String> getLockPeriods(JSONArray arrayLockPeriods) throws JSONException {
        // Each element is converted with toString in array order. A number 30 and a string "30"
        // both become "30", and string values carry no quotes.
        List<String> listOfLockPeriods = new ArrayList<>();
        for (int i = 0; i < arrayLockPeriods.length(); i++) {
            listOfLockPeriods.add(arrayLockPeriods.get(i).toString());
        }
        return listOfLockPeriods;
    }

    /**
     * Decodes the whole stream with the named charset. An unknown charset name throws
     * UnsupportedEncodingException, which is an IOException.
     */
    public String readFullyAsString(InputStream inputStream, String encoding)
            throws IOException {
        return readFully(inputStream).toString(encoding);
    }

    public byte[] readFullyAsBytes(InputStream inputStream)
            throws IOException {
        return readFully(inputStream).toByteArray();
    }

    /**
     * Reads 1024-byte chunks until read returns -1, holding the whole stream in memory. Only the
     * count actually read is written, because the last chunk may be partial. The stream is not
     * closed here.
     */
    private ByteArrayOutputStream readFully(InputStream inputStream)
            throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, length);
        }
        return baos;
    }
}
