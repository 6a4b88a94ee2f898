/*
 * Sets up a screen with a toolbar used as the action bar and a navigation drawer listing five
 * fixed names. Tapping a drawer entry only shows a toast with its position and ID. The options
 * menu merges two menu resources. One item shows a styled snackbar whose Dismiss action shows a
 * second snackbar with the app name. Another item opens the left drawer when it is closed, and any
 * other item goes to the default handling.
 */
package com.soldania.test1.test_app_1;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class activity_test_with_fragment extends AppCompatActivity {
    private Toolbar m_myToolbar;
    private DrawerLayout m_DrawerLayout;
    private ListView mDrawerList;
    private ArrayAdapter<String> mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_with_fragment);

        mDrawerList = (ListView) findViewById(R.id.navList);
        m_DrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        String[] osArray = { "Android", "iOS", "Windows", "OS X", "Linux" };
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, osArray);
        mDrawerList.setAdapter(mAdapter);
        // Raises the list above its siblings inside the drawer layout so it draws on top of them.
        mDrawerList.bringToFront();
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an ArrayAdapter the id passed here equals the position, so both numbers in
                // the toast are the same.
                Toast.makeText(activity_test_with_fragment.this,
                        "Time for an upgrade!" + "position:" + position + " id:" + id, Toast.LENGTH_SHORT).show();
            }

        });

        m_myToolbar = (Toolbar)findViewById(R.id.my_toolbar);
        m_myToolbar.setTitle("Toolbar 1");
        setSupportActionBar(m_myToolbar);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both resources inflate into the same menu, so their items appear together and are
        // matched by ID in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        getMenuInflater().inflate(R.menu.menu_action_bar_item1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement

        if (id == R.id.action_menu_item_1) {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Welcome to Pricerone", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.RED);
            View snackbarView = snackbar.getView();
            // The message view is reached through the support library's snackbar_text ID to make
            // the message blue. The action text is set to red separately.
            TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.BLUE);

            // Tapping Dismiss closes this snackbar and then shows a short one holding the app_name
            // string.
            snackbar.setAction("Dismiss", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                            R.string.app_name, Snackbar.LENGTH_SHORT);

                    snackbar.show();
                }
            });
            snackbar.show();

            return true;
        } else if(id == R.id.action_menu_item_3) {  //open  drawer
            // The drawer opens only when closed. Tapping the item while the drawer is open leaves
            // it open instead of toggling it.
            if(! m_DrawerLayout.isDrawerOpen(Gravity.LEFT))
            {
                m_DrawerLayout.openDrawer(Gravity.LEFT);
            }
            return true;

        }
        // Items not handled above, including any from menu_main other than these two, go to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }  // END OF onOptionsItemSelected

}
