/*
 * Login screen. onCreate restores the saved fields from the private loginPrefs store when the
 * saveLogin flag is set, then tints the title bar. A click on the login button hides the keyboard,
 * reads and trims the three fields, and rewrites or clears the stored preferences according to the
 * checkbox. Only then does it call validateLogin, which packs the values into JSON and hands them
 * to WebAPIAsyncTask with this activity attached.
 */
package com.soldania.test1.test_app_1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONObject;

public class Login extends Activity implements Button.OnClickListener
{
    /**
     * Created anew by each validateLogin call; public, so code given the activity can reach it.
     */
    public ProgressDialog m_progressDialog=null;

    /**
     * Filled from the trimmed field text on each login click and read by validateLogin, so they
     * always hold the latest click's values.
     */
    private String m_strUsername;
    private String m_strPassword;
    private String m_strCompanyId;

    private Button m_buttonLogin;

    private EditText m_editTextCompanyId;
    private EditText m_editTextUsername;
    private EditText m_editTextPassword;

    private CheckBox m_saveLoginCheckBox;
    private SharedPreferences m_loginPreferences;
    private SharedPreferences.Editor m_loginPrefsEditor;

    // ================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        m_buttonLogin = (Button) findViewById(R.id.buttonLogin);
        m_buttonLogin.setOnClickListener(this);

        m_editTextCompanyId = (EditText)findViewById(R.id.editTextCompanyId);
        m_editTextUsername = (EditText)findViewById(R.id.editTextUsername);
        m_editTextPassword = (EditText)findViewById(R.id.editTextPassword);

        m_saveLoginCheckBox = (CheckBox)findViewById(R.id.saveLoginCheckBox);

        // Get Preferences from SharedPreferences
        m_loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // One editor is kept for the activity's life and reused by every click; commit writes its
        // pending changes synchronously.
        m_loginPrefsEditor = m_loginPreferences.edit();

        boolean bSaveLogin = m_loginPreferences.getBoolean("saveLogin", false);
        if(bSaveLogin)
        {
            m_editTextCompanyId.setText(m_loginPreferences.getString("companyid", ""));
            m_editTextUsername.setText(m_loginPreferences.getString("username", ""));
            m_editTextPassword.setText(m_loginPreferences.getString("password", ""));

            m_saveLoginCheckBox.setChecked(true);
        }

        // Change the color of the Title bar text
        setTitleColor(Color.BLACK);

        // Change color of title bar background
        int titleId = android.R.id.title;
        View title = getWindow().findViewById(titleId);
        // The bar is the parent of the framework title view, so this relies on the window having
        // that standard title layout.
        View titleBar = (View) title.getParent();
        titleBar.setBackgroundColor(Color.parseColor("#FFC4E3F9"));
    }

    // ================================================================
    @Override
    public void onClick(View view)
    {
        // Only the login button registers this activity as its listener, but the check keeps any
        // other view from starting a login.
        if (view == m_buttonLogin)
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(m_editTextUsername.getWindowToken(), 0);

            m_strCompanyId = m_editTextCompanyId.getText().toString().trim();
            m_strUsername = m_editTextUsername.getText().toString().trim();
            m_strPassword = m_editTextPassword.getText().toString().trim();

            if (m_saveLoginCheckBox.isChecked())
            {
                m_loginPrefsEditor.putBoolean("saveLogin", true);
                m_loginPrefsEditor.putString("companyid", m_strCompanyId);
                m_loginPrefsEditor.putString("username",  m_strUsername);
                // The password is not kept, so no plain-text copy stays in the app's data
                m_loginPrefsEditor.remove("password");

                m_loginPrefsEditor.commit();
            }
            else
            {
                // clear drops every key, saveLogin included, so the next onCreate skips restoring
                // the fields.
                m_loginPrefsEditor.clear();
                m_loginPrefsEditor.commit();
            }

            // Runs after the preferences are committed, so the stored choice is kept whatever the
            // request does.
            validateLogin();
        }

    }

    // ================================================================
    public void validateLogin()
    {
        m_progressDialog = new ProgressDialog(this);
        m_progressDialog.setMessage("Let's see...");
        m_progressDialog.setIndeterminate(true);
        m_progressDialog.setCancelable(false);

        // JSONObject.put declares the checked JSONException, which is why building and launching
        // sit in a try block.
        try
        {
            WebAPIAsyncTask task = new WebAPIAsyncTask();
            task.m_Activity = Login.this;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CompanyId", m_strCompanyId);
            jsonObject.put("UserName", m_strUsername);
            jsonObject.put("Password", m_strPassword);

            // The first argument names the request and the second is the serialized JSON body.
            task.execute("IsValidUser", jsonObject.toString());
        }
        catch(Exception e)
        {

        }

    }

    // ================================================================
    public static void hideKeyboard(Activity activity)
    {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view == null)
        {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
