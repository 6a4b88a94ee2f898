/*
 * Shows the signed-in user's saved scenarios in a list, under a toolbar action bar with Up
 * navigation. onCreate wires the toolbar and list view and prepares a non-cancelable progress
 * dialog. It then starts a background web call for the user's saved scenarios, handing the task
 * this activity. The dialog is dismissed in both onPause and onDestroy, so it is not left attached
 * once the activity leaves the foreground.
 */
package com.soldania.test1.test_app_1;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

public class SavedScenarios extends AppCompatActivity
{
    public ListView m_listViewSavedScenarios = null;

    public ProgressDialog m_progressDialog = null; // A pointer to the ProgressDialog (the spinner)

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_scenarios);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        m_listViewSavedScenarios = (ListView) findViewById(R.id.saved_scenarios_list);

        // Get the saved scenarios by userid...
        m_progressDialog = new ProgressDialog(SavedScenarios.this);
        m_progressDialog.setMessage("Getting some, please wait...");
        m_progressDialog.setIndeterminate(true);
        // Indeterminate and not cancelable, so the user cannot dismiss it with Back. It is only
        // dismissed by code.
        m_progressDialog.setCancelable(false);

        WebAPIAsyncTask asyncTask = new WebAPIAsyncTask();
        asyncTask.m_Activity = SavedScenarios.this;
        // The user ID comes from the shared PricerOneApplication object, and the first argument
        // names the web call to make.
        asyncTask.execute("GetSavedScenarios", ((PricerOneApplication) SavedScenarios.this.getApplication()).m_strUserID);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (m_progressDialog != null)
        {
            m_progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (m_progressDialog != null)
        {
            m_progressDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.menu_opportunities, menu);

        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.action_share);

        // Fetch and store ShareActionProvider
        ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        // Create an Intent to share an image
        Intent myShareIntent = new Intent(Intent.ACTION_SEND);
        // The share intent declares an image MIME type and puts a URI in EXTRA_STREAM. The
        // provider offers it to apps that accept that type.
        myShareIntent.setType("image/*");
        myShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("http://tfarchive.com/toys/catalogues/generationone_catalogue/87d_catalog.jpg"));

        mShareActionProvider.setShareIntent(myShareIntent);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Settings and favorite are consumed here with no action. Every other item falls
            // through to the superclass.
            case R.id.action_settings:
            case R.id.action_favorite:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
