/*
 * Main demo screen: onCreate wires each button or field to one Android mechanism, such as a
 * fragment dialog, web and database requests through async task classes, share and search intents,
 * a started service, an AsyncTask, a thread reporting to a UI Handler, or a HandlerThread. Results
 * reach the UI in several ways: a Handler updates the progress bar and percentage label,
 * MyAsyncTask and MyWebRequestReceiver write into textView, and the request task classes get this
 * activity through their m_Activity field. The local broadcast receiver is registered in onCreate,
 * removed in onStop and registered again in onRestart, so those calls must stay paired.
 */
package com.soldania.test1.test_app_1;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fragments.DatePickerFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
{
    public Button m_ButtonTrue;
    public Button m_ButtonFalse;
    public Button m_ButtonLogin;
    public Button m_ButtonIntent;
    public Button m_ButtonRunAUS;
    public Button m_ButtonRunAsync;
    public Button m_ButtonRunHandler;
    public Button m_ButtonIntentFilter;
    public Button m_ButtonIntentService;
    public Button m_ButtonRunHandlerThread;

    public Button m_ButtonFragmentDialog;
    public EditText m_EditTextZip;
    public EditText m_EditTextCity;
    public EditText m_EditTextState;

    /**
     * Recreated on the UI thread by each handler-button click; MyRunnable reads this field on
     * every pass, so a later click redirects a running thread's messages to the new Handler.
     */
    public Handler m_Handler;
    public ProgressBar m_ProgressBar1;
    public TextView m_textViewProgress;

    /**
     * Kept as a field, like the filter, because onRestart registers the same receiver and filter
     * again after onStop removed them.
     */
    private MyWebRequestReceiver receiver;
    private IntentFilter filter;
    private Handler mUiHandler = new Handler();
    /**
     * Holds the most recent HandlerThread so the next click and onDestroy can stop it; null until
     * the first click.
     */
    private MyWorkerThread mWorkerThread = null;

    private Handler mWorkerHandler = null;


    //==================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This test is to find out if the gallery share feature is there
        PackageManager pkgManager = getPackageManager();
        // Each lookup throws NameNotFoundException when its package is absent; the results are not
        // kept and the exception is caught empty, so onCreate continues either way.
        try
        {
            pkgManager.getPackageInfo("com.android.gallery",
                    PackageManager.GET_ACTIVITIES);
            pkgManager.getPackageInfo("com.soldania.test1.test_app_1",
                    PackageManager.GET_ACTIVITIES);
        }
        catch(PackageManager.NameNotFoundException e)
        {
        }

        // Button to show Date and Time Picker Dialog
        m_ButtonFragmentDialog = (Button)findViewById(R.id.fragment_dialog_button);
        m_ButtonFragmentDialog.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The string is the fragment tag under which the support manager records the
                // dialog.
                FragmentManager fragmentManager = getSupportFragmentManager();
                DatePickerFragment dialog = new DatePickerFragment();
                dialog.show(fragmentManager, "dialg frag 1");
            }
        });

        // Visual Progress Bar, TextView to show the percentage
        m_ProgressBar1 = (ProgressBar)findViewById(R.id.progressBar);
        m_textViewProgress = (TextView)findViewById(R.id.textView2);
        // The label starts at 0% to match the empty bar; the Handler overwrites it as progress
        // messages arrive.
        m_textViewProgress.setText("0%");
        m_textViewProgress.setTextColor(Color.RED);

        // Zip, City, State fields
        m_EditTextZip = (EditText)findViewById(R.id.editText_zip);
        m_EditTextCity = (EditText)findViewById(R.id.editText_city);
        m_EditTextState = (EditText)findViewById(R.id.editText_state);

        // Listener to look up City, State when Zip code loses focus
        m_EditTextZip.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                // Runs only when the zip field loses focus, so each loss starts a new lookup task,
                // even if the zip is unchanged.
                if (!hasFocus)
                {
                    String strZipCode = m_EditTextZip.getText().toString().trim();
                    WebAPIAsyncTask task = new WebAPIAsyncTask();
                    task.m_Activity = MainActivity.this;
                    // m_Activity is set before execute so the running task can reach this screen.
                    task.execute("GetCityCountyState", strZipCode);
                }
            }
        });

        // Button to run AUS
        m_ButtonRunAUS = (Button)findViewById(R.id.button_run_aus);
        m_ButtonRunAUS.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Scenario scenario = new Scenario();
                scenario.TextBox_PropertyValue = "150000";
                scenario.TextBox_LTV = "0.50";
                scenario.TextBox_CLTV = "0.50";
                scenario.TextBox_HCLTV = "0.50";
                scenario.TextBox_MIP_VAFF = "0.50";
                scenario.TextBox_BaseLoanAmount = "150000";
                scenario.TextBox_OtherFinancing = "5000";
                scenario.TextBox_UndrawnHeloc = "5000";
                scenario.TextBox_NoteLoanAmount = "150000";
                scenario.CheckBox_Rural = "Rural";
                scenario.TextBox_Zip = "95148";
                scenario.TextBox_PropertyCounty = "Santa Clara";

                try
                {
                    // The request body is built by hand as JSON string pairs and sent under the
                    // RunPricer request name.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("TextBox_PropertyValue", "150000");
                    jsonObject.put("TextBox_LTV", "0.50");
                    jsonObject.put("TextBox_CLTV", "0.50");
                    jsonObject.put("TextBox_HCLTV", "0.50");
                    jsonObject.put("TextBox_MIP_VAFF", "0.50");
                    jsonObject.put("TextBox_BaseLoanAmount", "150000");
                    jsonObject.put("TextBox_OtherFinancing", "150000");
                    jsonObject.put("DropDownList_LoanPurpose", "Refinance");
                    jsonObject.put("HiddenField2", "35");

                    WebAPIAsyncTask task = new WebAPIAsyncTask();
                    task.m_Activity = MainActivity.this;
                    task.execute("RunPricer", jsonObject.toString());
                }
                catch(Exception e)
                {

                }
            }
        });

        // Button Login
        m_ButtonLogin = (Button)findViewById(R.id.button_log_in);
        m_ButtonLogin.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String strUserName = "user1";
                String strPassword = "12345";
                String strCompanyId = "1";

                SQLDatabaseAsyncTask task = new SQLDatabaseAsyncTask();
                task.m_Activity = MainActivity.this;
                // Arguments go in order: request name, user name, password, company id.
                task.execute("Login", strUserName, strPassword, strCompanyId);
            }
        });

        TextView textView = (TextView)findViewById(R.id.textView);
        textView.setTextColor(Color.RED);

        Toast.makeText(this, "MainActivity has created", Toast.LENGTH_SHORT).show();

        // Button True
        m_ButtonTrue = (Button)findViewById(R.id.true_button);
        m_ButtonTrue.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // ACTION_SEND wrapped in a chooser lets the user pick any app that handles sends;
                // EXTRA_EMAIL must be a String array.
                Intent email = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[] {"recipients"});
                email.putExtra(Intent.EXTRA_SUBJECT, "subject.getText().toString()");
                email.putExtra(Intent.EXTRA_TEXT, "body.getText().toString()");

                startActivity(Intent.createChooser(email, "Choose an email client from..."));
            }
        });

        // Button False
        m_ButtonFalse = (Button)findViewById(R.id.false_button);
        m_ButtonFalse.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String q = "tutorialspoint";
                // ACTION_WEB_SEARCH reads the query text from the SearchManager.QUERY extra.
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, q);
                startActivity(intent);
            }
        });

        // Matching is by action; adding CATEGORY_DEFAULT lets intents that carry that category
        // match as well.
        filter = new IntentFilter(MyWebRequestReceiver.PROCESS_RESPONSE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        receiver = new MyWebRequestReceiver();

        // LocalBroadcastManager delivers only broadcasts sent within this process, and onReceive
        // runs on the main thread, which lets it touch views directly.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Button IntentService
        m_ButtonIntentService = (Button)findViewById(R.id.intentservice_button);
        m_ButtonIntentService.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent msgIntent = new Intent(MainActivity.this, RSSPullService.class);
                msgIntent.putExtra("myRequest", "http://www.amazon.com");
                startService(msgIntent);
            }
        });

        // Button Run Async
        m_ButtonRunAsync = (Button)findViewById(R.id.runasync_button);
        m_ButtonRunAsync.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                MyAsyncTask task = new MyAsyncTask();
                task.m_Activity = MainActivity.this;
                task.execute("hello");
            }
        });

        // Button Handler
        m_ButtonRunHandler = (Button)findViewById(R.id.handler_button);
        m_ButtonRunHandler.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // new Handler() binds to the calling thread's looper, here the UI thread, so
                // handleMessage may update the progress bar and label.
                m_Handler = new Handler()
                {
                    public void handleMessage(Message msg)
                    {
                        m_ProgressBar1.setProgress(msg.arg1);
                        m_textViewProgress.setText(Integer.toString(msg.arg1) + "%");
                    }
                };

                // Started once m_Handler is set, which the thread sends to
                Thread thread1 = new Thread(new MyRunnable());
                thread1.start();
            }
        });

        // Button Run HandlerThread
        m_ButtonRunHandlerThread = (Button)findViewById(R.id.handlerthread_button);
        m_ButtonRunHandlerThread.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // quitSafely runs messages already due, drops delayed ones and ends the old
                // looper, so messages still pending from an earlier click never show.
                if (mWorkerThread != null)
                    mWorkerThread.quitSafely();

                mWorkerThread = new MyWorkerThread("myWorkerThread");
                mWorkerThread.start();

                // getLooper blocks until the new thread has prepared its looper, so start must
                // come first; messages sent to this handler run on the worker thread.
                Handler workerHandler = new Handler(mWorkerThread.getLooper())
                {
                    public void handleMessage(Message msg)
                    {
                        // The thread id shows the message was handled on the worker, not on the UI
                        // thread.
                        Toast.makeText(MainActivity.this, Integer.toString(msg.what) + " in " + Thread.currentThread().getId(), Toast.LENGTH_SHORT).show();
                    }
                };

                // All five messages, what 0 to 4, get the same 3000 ms delay, so they arrive
                // together about three seconds after the click, in send order.
                for (int i = 0; i < 5; i++)
                {
                    workerHandler.sendEmptyMessageDelayed(i, 3000);
                }
            }
        });

        // Button IntentFilter
        m_ButtonIntentFilter = (Button)findViewById(R.id.intentfilter_button);
        m_ButtonIntentFilter.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                ArrayList<Uri> files = new ArrayList<Uri>();

                Uri uri1 = Uri.parse("https://en.wikipedia.org/wiki/Spetsnaz#/media/File:Interpolitex_2012_(477-12).jpg");
                files.add(uri1);
                Uri uri2 = Uri.parse("https://en.wikipedia.org/wiki/Spetsnaz#/media/File:Interpolitex_2012_(477-12).jpg");
                files.add(uri2);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                sendIntent.setType("image/*");

                intent = Intent.createChooser(sendIntent, "Sicario");
                // resolveActivity returns null when no app can take the intent, and starting it
                // then would throw ActivityNotFoundException.
                if(intent.resolveActivity(getPackageManager()) != null)
                {
                    startActivity(intent);
                }
            }
        });

        // Button Intent
        m_ButtonIntentFilter = (Button)findViewById(R.id.intent_button);
        m_ButtonIntentFilter.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, "extra text");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "extra subject");

                // createChooser wraps the text intent so the system shows the app picker instead
                // of using a default app.
                i = Intent.createChooser(i, "Title 1");
                startActivity(i);
            }
        });
    }

    // ================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    // ================================================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            // Returning true marks the settings item as handled; no other action is taken.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // ================================================================
    @Override
    public void onStart()
    {
        super.onStart();
    }

    //==================================================================================================
    @Override
    public void onPause()
    {
        super.onPause();

        Toast.makeText(this, "MainActivity has paused", Toast.LENGTH_SHORT).show();
    }

    //==================================================================================================
    @Override
    public void onResume()
    {
        super.onResume();
    }

    //==================================================================================================
    @Override
    public void onStop()
    {
        super.onStop();

        // Pairs with the registration in onCreate or onRestart; while stopped, PROCESS_RESPONSE
        // broadcasts are not delivered to this screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        Toast.makeText(this, "Receiver unregistered, MainActivity has stopped", Toast.LENGTH_SHORT).show();
    }

    //==================================================================================================
    @Override
    public void onDestroy()
    {
        // Besides the base call, only the worker thread is stopped here; quit drops queued
        // messages at once, unlike the quitSafely in the click handler.
        super.onDestroy();

        // onDestroy is not a reliable place to clean up resources
        // It is not guaranteed to be called, such as
        //
        // 1. Backbutton
        // 2. Processes killing
        //
        // Use onPause() or onStop()

        if (mWorkerThread != null)
            mWorkerThread.quit();

        Toast.makeText(this, "Bye Bye", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRestart()
    {
	    // Called only between an onStop and the next onStart, so each re-registration matches
	    // exactly one earlier unregistration.
	    super.onRestart();

        // onStop unregistered the receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    // ================================================================
    class MyRunnable implements Runnable
    {
        public void run()
        {
            // Sends arg1 values 0 through 100, one every 200 ms, so a full run takes about 101 ×
            // 200 ms ≈ 20 s; Message.obtain reuses pooled messages.
            for (int i = 0; i < 101; i++)
            {
                Message message = Message.obtain();
                message.arg1 = i;
                // sendMessage queues the message on the UI thread's looper; this worker never
                // touches views itself.
                m_Handler.sendMessage(message);

                try
                {
                    Thread.sleep(200);
                }
                catch(InterruptedException e)
                {
                }

            }
        }
    }

    // ================================================================
    private class MyWebRequestReceiver extends BroadcastReceiver
    {
        /**
         * Senders must broadcast with this exact action for the filter built in onCreate to match.
         */
        public static final String PROCESS_RESPONSE = "com.as400samplecode.intent.action.PROCESS_RESPONSE";

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String responseString = intent.getStringExtra("myResponse");
            String responseMessage = intent.getStringExtra("myResponseMessage");

            // A new formatter is built per broadcast; HH gives 24-hour time in the default time
            // zone.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();

            TextView myTextView = (TextView)findViewById(R.id.textView);

            // Either extra may be missing; getStringExtra then returns null and the concatenation
            // shows the word null.
            String strText = dateFormat.format(cal.getTime())+ " " + responseString + "\n" + responseMessage;

            myTextView.setText(strText);
        }
    }


    // ================================================================
    private class MyAsyncTask extends AsyncTask<String, Integer, String>
    {
        public AppCompatActivity m_Activity = null;
        /**
         * Counts finished sleeps; each success adds one, so a run without interrupts ends at 10.
         */
        public int m_Count = 0;

        protected void onPreExecute() // runs on UI Thread
        {

        }

        /**
         * Ten one-second sleeps, each followed by publishProgress, so the label counts from 1 to
         * 10 over about ten seconds.
         */
        protected String doInBackground(String... params) // runs on Worker Thread
        {
            String strTest = params[0];

            for (int i = 0; i < 10; i++)
            {
                try
                {
                    Thread.sleep(1000);

                    m_Count++;
                    publishProgress(m_Count);
                }
                catch (InterruptedException e)
                {
                    // Thread.interrupted clears the interrupt flag, so the loop goes on and that
                    // pass adds no count.
                    Thread.interrupted();
                }
            }

            return "Done doInBackground() " + m_Count;
        }

        protected void onProgressUpdate(Integer... progress) // runs on UI Thread
        {
            // Only one value is ever published per call, the current count.
            int nCount = progress[0];

            TextView txt = (TextView) findViewById(R.id.textView);
            txt.setText(String.valueOf(nCount));

        }

        protected void onPostExecute(String result) // runs on UI Thread
        {
            // Without interrupts the result is "Done doInBackground() 10".
            TextView txt = (TextView) findViewById(R.id.textView);
            txt.setText(result);
        }

    }

    // ================================================================
    private class MyWorkerThread extends HandlerThread
    {

        /**
         * Null until onLooperPrepared runs on the new thread, so postTask works only after the
         * looper is prepared.
         */
        public Handler mWorkerHandler;

        public MyWorkerThread(String name)
        {
            super(name);
        }

        @Override
        protected void onLooperPrepared()
        {
            // Runs on the worker thread before its loop begins, so posted tasks execute on that
            // thread.
            mWorkerHandler = new Handler(getLooper());
        }

        public void postTask (Runnable task)
        {
            mWorkerHandler.post(task);
        }


    }

}
