package com.soldania.test1.test_app_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.Calendar;
import java.util.Scanner;

import fragments.DatePickerFragment;

public class SandboxTest extends AppTestCase
{
    /**
     * Reads the activity's main text view, where these tests expect the login, pricer, AsyncTask
     * and IntentService results to be written.
     */
    private static String text(MainActivity main)
    {
        return ((TextView) main.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void zipLookupFillsCityAndStateWhenTheZipFieldIsLeft()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Focus goes into the zip field before typing and then moves to the city field, because
        // the test expects the lookup to start when the zip field loses focus.
        main.m_EditTextZip.requestFocus();
        main.m_EditTextZip.setText("95148");
        main.m_EditTextCity.requestFocus();
        // The state is awaited first and the city is checked only afterwards, so the test assumes
        // one lookup fills both fields.
        waitFor(() -> main.m_EditTextState.getText().toString().equals("CA"));
        assertEquals("San Jose", main.m_EditTextCity.getText().toString());
    }

    @Test
    public void runAusShowsThePricersRawAnswer()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.m_ButtonRunAUS.performClick();
        // Only the start of the answer and one product name are checked, so the rates, points and
        // payments in the rest of the JSON can change without failing this test.
        waitFor(() -> text(main).startsWith("[{\"categoryName\":\"Conforming Fixed\""));
        assertTrue(text(main).contains("\"productName\":\"30 Year Fixed\""));
    }

    @Test
    public void logInChecksTheUserAgainstTheSqlDatabase() throws Exception
    {
        // These static settings are overwritten before the activity is created, so
        // SQLDatabaseAsyncTask points at the local test database. They are never restored, so they
        // stay changed for later tests in the same JVM.
        SQLDatabaseAsyncTask.DATABASE_URL = "jdbc:postgresql://127.0.0.1:5432/test";
        SQLDatabaseAsyncTask.DATABASE_USER = "postgres";
        Connection connection = DriverManager.getConnection(SQLDatabaseAsyncTask.DATABASE_URL, "postgres", "");
        try
        {
            Statement statement = connection.createStatement();
            // Dropping the table first lets schema.sql recreate it on every run, so the table
            // starts with only the one user inserted below.
            statement.execute("DROP TABLE IF EXISTS users");
            InputStream schema = SQLDatabaseAsyncTask.class.getResourceAsStream("/schema.sql");
            // The \A delimiter makes Scanner return the whole schema.sql resource as one string,
            // which is then run as a single statement.
            statement.execute(new Scanner(schema, "UTF-8").useDelimiter("\\A").next());
            // The button signs in as user1 of company 1 with password 12345
            statement.execute("INSERT INTO users (company_id, user_name, password) VALUES ('1', 'user1', 'other')");
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            main.m_ButtonLogin.performClick();
            // The stored password differs from the button's, so the login must answer -1.
            waitFor(() -> text(main).equals("-1"));

            // Setting the password to the button's 12345 makes the same click succeed. The
            // expected text is then the generated user_id, read back from the table's only row.
            statement.execute("UPDATE users SET password = '12345'");
            ResultSet user = statement.executeQuery("SELECT user_id FROM users");
            user.next();
            String userId = user.getString(1);
            main.m_ButtonLogin.performClick();
            waitFor(() -> text(main).equals(userId));
        }
        finally
        {
            // The connection is closed in finally even when a wait or an assertion fails. The
            // users table is left in the database.
            connection.close();
        }
    }

    @Test
    public void datePickerStartsOnTodayAndToastsThePickedDate()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.m_ButtonFragmentDialog.performClick();
        // The fragment is looked up only after idle, because a committed fragment transaction runs
        // later on the main looper. The tag must match the button's tag exactly, including its
        // spelling.
        idle();
        DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialg frag 1");
        assertTrue(fragment instanceof DatePickerFragment);
        DatePicker picker = ((DatePickerDialog) fragment.getDialog()).getDatePicker();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());

        // DatePicker months are zero-based, so 1 means February, and the 29th exists because 2024
        // is a leap year. The toast is expected to read 2/29/2024, one more than the picker's
        // month.
        picker.updateDate(2024, 1, 29);
        ((DatePickerDialog) fragment.getDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2/29/2024", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handlerProgressFollowsTheWorkerThread()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.m_ButtonRunHandler.performClick();
        // The test waits for at least 3 rather than an exact value, because the worker keeps
        // advancing. The label is then compared with whatever progress was reached, so the handler
        // must update the bar and the label in the same step.
        waitFor(() -> main.m_ProgressBar1.getProgress() >= 3);
        assertEquals(main.m_ProgressBar1.getProgress() + "%", main.m_textViewProgress.getText().toString());
    }

    @Test
    public void handlerThreadToastsFiveDelayedMessages()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int before = ShadowToast.shownToastCount();
        main.m_ButtonRunHandlerThread.performClick();
        // Three seconds of virtual time are run so the delayed messages come due. The toast count
        // is then expected to be five above its value before the click, so toasts left over from
        // earlier tests are not counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> ShadowToast.shownToastCount() == before + 5);
        // The last of the five toasts starts with 4, so the messages are numbered from 0.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("4 in "));
    }

    @Test
    public void asyncTaskCountsToTen()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.m_ButtonRunAsync.performClick();
        waitFor(() -> text(main).equals("3"));
        waitFor(() -> text(main).equals("Done doInBackground() 10"));
    }

    @Test
    public void intentServiceBroadcastsTheFetchedResponse() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // request URL is built. Every request is answered with 200 and the body "feed".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "feed".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try
        {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Left and come back to: the receiver is registered again
            controller.pause().stop().restart().resume();
            MainActivity main = controller.get();
            main.m_ButtonIntentService.performClick();
            // Robolectric only records started services, so the recorded intent is taken from the
            // shadow, its URL extra is pointed at the local server, and the intent is run by hand
            // through buildIntentService.
            Intent request = shadowOf(main).getNextStartedService();
            assertEquals(RSSPullService.class.getName(), request.getComponent().getClassName());
            request.putExtra("myRequest", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Robolectric.buildIntentService(RSSPullService.class, request).create().handleIntent();
            idle();
            // The expected text is a yyyy/MM/dd HH:mm:ss timestamp, a space, the body "feed", a
            // newline and then OK. The actual text is passed as the failure message.
            assertTrue(text(main), text(main).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d feed\nOK"));

            // The same intent is reused with a URL that has no scheme. The service should then
            // report the MalformedURLException text after a space and a newline.
            request.putExtra("myRequest", "not a url");
            Robolectric.buildIntentService(RSSPullService.class, request).create().handleIntent();
            idle();
            assertTrue(text(main), text(main).endsWith(" \njava.net.MalformedURLException: no protocol: not a url"));
        }
        finally
        {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void intentButtonsStartTheirChoosersAndSettingsIsConsumed()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new android.content.pm.ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        // An activity is registered for ACTION_CHOOSER so chooser intents resolve in the shadow
        // package manager.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);

        main.m_ButtonTrue.performClick();
        // getNextStartedActivity removes started intents from the shadow's queue in order, so each
        // click is checked against the intent it started.
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        main.findViewById(R.id.false_button).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("tutorialspoint", search.getStringExtra(android.app.SearchManager.QUERY));

        main.findViewById(R.id.intent_button).performClick();
        Intent text = shadowOf(main).getNextStartedActivity();
        assertEquals("text/plain", ((Intent) text.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        main.findViewById(R.id.intentfilter_button).performClick();
        Intent images = shadowOf(main).getNextStartedActivity();
        Intent shared = images.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.getAction());
        // The multiple-image share must carry exactly two stream URIs.
        assertEquals(2, shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // A return of true means the activity consumes the settings item.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
    }
}
