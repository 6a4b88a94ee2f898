/*
 * Activity that shows saved opportunities in a table. onCreate adds a header row and a divider
 * row, prepares a progress dialog that cannot be cancelled, and starts a WebAPIAsyncTask with
 * "GetOpportunities" and the user ID held by PricerOneApplication. The task gets this activity as
 * m_Activity, so it can reach the table and the dialog. The dialog is dismissed in both onPause
 * and onDestroy. addSampleData appends fifteen two-column rows from fixed arrays, and each row
 * shows its index when clicked.
 */
package com.soldania.test1.test_app_1;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Opportunities extends AppCompatActivity {
    /**
     * The row being built; each method that adds rows overwrites it, so afterwards it refers to
     * the last row added.
     */
    public TableLayout m_tableLayout;
    public TableRow m_tableRow;

    public ProgressDialog m_progressDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunities);

        // The table must be found before addHeaders, which appends its rows straight into it.
        m_tableLayout = (TableLayout) findViewById(R.id.maintable);

        addHeaders();

        m_progressDialog = new ProgressDialog(this);
        m_progressDialog.setMessage("Retrieving data, please wait...");
        m_progressDialog.setIndeterminate(true);
        // With cancelling turned off, only a dismiss call in code closes the dialog.
        m_progressDialog.setCancelable(false);

        WebAPIAsyncTask mAsyncTask = new WebAPIAsyncTask();
        mAsyncTask.m_Activity = this;
        // The task takes the command name first and the user ID second.
        mAsyncTask.execute("GetOpportunities", ((PricerOneApplication) getApplication()).m_strUserID);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (m_progressDialog != null)
        {
            m_progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (m_progressDialog != null)
        {
            m_progressDialog.dismiss();
        }
    }

    /**
     * Adds two rows: four bold gray titles, then two green dash cells that sit under the first two
     * columns only.
     */
    public void addHeaders(){

        /* Create a new row to be added. */
        m_tableRow = new TableRow(this);
        m_tableRow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        /* Create a TextView to be the row-content. */
        TextView header1 = new TextView(this);
        header1.setText("Saved Time");
        header1.setTextColor(Color.GRAY);
        header1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        header1.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        // Zero bottom padding keeps the titles close to the divider row added below.
        header1.setPadding(5, 5, 5, 0);
        m_tableRow.addView(header1);

        TextView header2 = new TextView(this);
        header2.setText("Scenario Name");
        header2.setTextColor(Color.GRAY);
        header2.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        header2.setPadding(5, 5, 5, 0);
        header2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        m_tableRow.addView(header2);



        TextView header3 = new TextView(this);
        header3.setText("Product");
        header3.setTextColor(Color.GRAY);
        header3.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        header3.setPadding(5, 5, 5, 0);
        header3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        m_tableRow.addView(header3);

        TextView header4 = new TextView(this);
        header4.setText("Run Type");
        header4.setTextColor(Color.GRAY);
        header4.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        header4.setPadding(5, 5, 5, 0);
        header4.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        m_tableRow.addView(header4);

        /* Add the TableRow to the TableLayout */
        m_tableLayout.addView(m_tableRow, new TableLayout.LayoutParams(
        TableLayout.LayoutParams.FILL_PARENT,
        TableLayout.LayoutParams.WRAP_CONTENT));

        // The field is reused for the divider row; the header row is already attached to the
        // table.
        m_tableRow = new TableRow(this);
        m_tableRow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        /* Create a TextView to be the row-content. */
        TextView divider1 = new TextView(this);
        divider1.setText("-----------------");
        divider1.setTextColor(Color.GREEN);
        divider1.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        divider1.setPadding(5, 0, 0, 0);
        divider1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        m_tableRow.addView(divider1);

        TextView divider2 = new TextView(this);
        divider2.setText("-------------------------");
        divider2.setTextColor(Color.GREEN);
        divider2.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        divider2.setPadding(5, 0, 0, 0);
        divider2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        m_tableRow.addView(divider2);
        m_tableLayout.addView(m_tableRow, new TableLayout.LayoutParams(
        TableLayout.LayoutParams.FILL_PARENT,
        TableLayout.LayoutParams.WRAP_CONTENT));


    }


    /**
     * Pairs companies[i] with os[i] for each index; the loop is bounded by companies, so both
     * arrays must stay the same length (15 each).
     */
    public void addSampleData(){
        String[] companies ={"Google","Windows","iPhone","Nokia",
                "Samsung","Google","Windows","iPhone",
                "Nokia","Samsung","Google","Windows",
                "iPhone","Nokia","Samsung"};
        String[] os ={"Android","Mango","iOS","Symbian",
                "Bada","Android","Mango","iOS",
                "Symbian","Bada","Android","Mango",
                "iOS","Symbian","Bada"};

        for(int i=0;i<companies.length;i++){
            /* Create a new row to be added. */
            m_tableRow = new TableRow(this);
            m_tableRow.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            /* Create a TextView to be the row-content. */
            TextView companyTV = new TextView(this);
            companyTV.setText(companies[i]);
            companyTV.setTextColor(Color.RED);
            companyTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            companyTV.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            companyTV.setPadding(5, 5, 5, 5);
            m_tableRow.addView(companyTV);

            /* Create a TextView to be the row-content. */
            TextView valueTV = new TextView(this);
            valueTV.setText(os[i]);
            valueTV.setTextColor(Color.GREEN);
            valueTV.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            valueTV.setPadding(5, 5, 5, 5);
            valueTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            m_tableRow.addView(valueTV);

            /* Add the TableRow to the TableLayout */
            m_tableLayout.addView(m_tableRow, new TableLayout.LayoutParams(
            TableLayout.LayoutParams.FILL_PARENT,
            TableLayout.LayoutParams.WRAP_CONTENT));

            // A final copy of the loop index for the click listener, counted from 0 among the
            // sample rows only, so the fourth sample row reports "row 3".
            final int index = i;

            m_tableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snackbar is anchored to the table view found by its id.
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.maintable), "row " + String.valueOf(index), Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            });
        }
    }
}
