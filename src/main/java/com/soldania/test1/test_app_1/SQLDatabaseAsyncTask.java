package com.soldania.test1.test_app_1;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Checks a user against the users table of the SQL database (schema.sql) off the UI thread.
 * params: "Login", user name, password, company id. The answer, the user's id or "-1" where none
 * matches, goes to R.id.textView of m_Activity.
 */
public class SQLDatabaseAsyncTask extends AsyncTask<String, Integer, String>
{
    /**
     * Where the database is; runs and tests point these at their own server.
     */
    public static String DATABASE_URL = "jdbc:postgresql://localhost:5432/test";
    public static String DATABASE_USER = "postgres";
    public static String DATABASE_PASSWORD = "";

    public Activity m_Activity = null;

    @Override
    protected String doInBackground(String... params)
    {
        String strResult = "";
        if (params[0].equals("Login"))
        {
            try
            {
                Class.forName("org.postgresql.Driver");
                Connection connection = DriverManager.getConnection(DATABASE_URL, DATABASE_USER, DATABASE_PASSWORD);
                try
                {
                    PreparedStatement statement = connection.prepareStatement(
                            "SELECT user_id FROM users WHERE user_name = ? AND password = ? AND company_id = ?");
                    statement.setString(1, params[1]);
                    statement.setString(2, params[2]);
                    statement.setString(3, params[3]);
                    ResultSet resultSet = statement.executeQuery();
                    strResult = resultSet.next() ? resultSet.getString(1) : "-1";
                }
                finally
                {
                    connection.close();
                }
            }
            catch (Exception e)
            {
                strResult = e.toString();
            }
        }
        return strResult;
    }

    @Override
    protected void onPostExecute(String result)
    {
        if (m_Activity != null)
        {
            TextView txt = (TextView) m_Activity.findViewById(R.id.textView);
            if (txt != null)
            {
                txt.setText(result);
            }
        }
    }
}
