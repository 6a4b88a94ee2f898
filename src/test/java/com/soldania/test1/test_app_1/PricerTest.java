package com.soldania.test1.test_app_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PricerTest extends AppTestCase
{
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

    @Test
    public void signInOpensOpportunitiesAndSavedLoginIsRefilled()
    {
        Login login = signIn("1", "officer", "secret", true);
        nextStarted(login, Opportunities.class);
        assertEquals("7", app().m_strUserID);

        Login again = Robolectric.setupActivity(Login.class);
        assertEquals("1", ((EditText) again.findViewById(R.id.editTextCompanyId)).getText().toString());
        assertEquals("officer", ((EditText) again.findViewById(R.id.editTextUsername)).getText().toString());
        assertEquals("secret", ((EditText) again.findViewById(R.id.editTextPassword)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.saveLoginCheckBox)).isChecked());
    }

    @Test
    public void wrongPasswordShowsTheWarningAndAnUncheckedSaveLoginClearsTheFields()
    {
        Login login = signIn("1", "officer", "wrong", false);
        View warning = login.findViewById(R.id.textViewWarning);
        waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertFalse(login.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).contains("username"));
    }
}
