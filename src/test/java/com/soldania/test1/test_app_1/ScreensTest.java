/*
 * Opens the app's activities under Robolectric and checks what each screen shows and does: the tab
 * pager and its toasts, the drawer screen's list, snackbar and drawer, the CheatActivity extra
 * toast, the amount field's focus formatting, the sign-in dialog title and the clickable sample
 * rows of Opportunities. Each test builds an activity and acts on a view or menu item through its
 * listener or a Robolectric shadow. Where the result is posted to the main looper, the test calls
 * idle before reading the latest toast, a snackbar text view or the view state. findText lets
 * tests find a view by its exact text when no id is checked.
 */
package com.soldania.test1.test_app_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import layout.TabViewPageFragment;
import layout.TabViewPageFragment1;
import layout.TabViewPageFragment2;
import layout.TabViewPageFragment3;

public class ScreensTest extends AppTestCase
{
    /** The first view below the given one that holds the text, or null. */
    private static TextView findText(View view, String text)
    {
        // The search is depth-first and pre-order: a view is tested before its children, and
        // children are tested in index order, so the first match in that order is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
        {
            return (TextView) view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOfTheManifestOpens()
    {
        // The array is typed Class<?>, so the cast below is unchecked. This list must be kept to
        // Activity subclasses, and kept in step with the manifest, by hand.
        Class<?>[] activities = {Login.class, MainActivity.class, Opportunities.class, SavedScenarios.class,
                RunScenario.class, PricerResultsActivity.class, RateDetailsActivity.class, SubmitRequestActivity.class,
                tab_view.class, activity_test_with_fragment.class, CheatActivity.class};
        for (Class<?> activity : activities)
        {
            assertNotNull(activity.getName(), Robolectric.setupActivity((Class<? extends Activity>) activity));
        }
    }

    @Test
    public void tabsShowTheirPagesAndTheFirstThreeToast()
    {
        tab_view tabs = Robolectric.setupActivity(tab_view.class);
        TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.sliding_tabs);
        assertEquals(6, tabLayout.getTabCount());
        // The second tab title holds a line break between its two words.
        assertEquals("2 Property\nInformation", tabLayout.getTabAt(1).getText().toString());
        TabViewFragmentPagerAdapter adapter = (TabViewFragmentPagerAdapter) tabs.m_viewPager.getAdapter();
        assertTrue(adapter.getItem(0) instanceof TabViewPageFragment1);
        assertTrue(adapter.getItem(1) instanceof TabViewPageFragment2);
        assertTrue(adapter.getItem(2) instanceof TabViewPageFragment3);
        // Comparing classes with assertEquals rather than instanceof shows that the sixth page is
        // the base class itself, not a subclass.
        assertEquals(TabViewPageFragment.class, adapter.getItem(5).getClass());
        // ARG_PAGE is one-based: item 5 carries page 6.
        assertEquals(6, adapter.getItem(5).getArguments().getInt(TabViewPageFragment.ARG_PAGE));
        assertNotNull(tabs.findViewById(R.id.radioButtonFirst));

        tabLayout.getTabAt(1).select();
        idle();
        assertEquals("Two", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tabs.m_viewPager.getCurrentItem());
        assertNotNull(tabs.findViewById(R.id.checkBoxRural));

        tabLayout.getTabAt(2).select();
        // No idle is needed here, so these toasts come straight from the tab selection.
        assertEquals("Three", ShadowToast.getTextOfLatestToast());
        tabLayout.getTabAt(0).select();
        assertEquals("One", ShadowToast.getTextOfLatestToast());

        tabLayout.getTabAt(4).select();
        idle();
        assertEquals(4, tabs.m_viewPager.getCurrentItem());
        // Tab 4 shows no toast of its own, so the latest toast is still One from tab 0.
        assertEquals("One", ShadowToast.getTextOfLatestToast());
        // The fifth page is found by its label "Page 5", again one more than its index of 4.
        assertNotNull(findText(tabs.m_viewPager, "Page 5"));
    }

    @Test
    public void drawerScreenToastsTapsShowsTheWelcomeSnackbarAndOpensTheDrawer()
    {
        activity_test_with_fragment screen = Robolectric.setupActivity(activity_test_with_fragment.class);
        assertEquals("Toolbar 1", ((Toolbar) screen.findViewById(R.id.my_toolbar)).getTitle());
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.test3_fragment).getView());

        ListView drawerList = (ListView) screen.findViewById(R.id.navList);
        assertEquals(5, drawerList.getAdapter().getCount());
        // This clicks the fourth list item. The toast appends the position and id, both 3, to a
        // fixed message with no space between them.
        shadowOf(drawerList).performItemClick(3);
        assertEquals("Time for an upgrade!position:3 id:3", ShadowToast.getTextOfLatestToast());

        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu_item_1)));
        idle();
        View content = screen.findViewById(android.R.id.content);
        // The snackbar's text view is found under the content view by the design library's id.
        TextView message = (TextView) content.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Welcome to Pricerone", message.getText().toString());
        assertNotNull(findText(content, "Dismiss"));

        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawer_layout);
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu_item_3)));
        // The drawer slides open as it is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing the whole window once into a throwaway 480 by 800 bitmap gives the drawer its
        // draw pass. idle then lets the rest of the slide run before isDrawerOpen is checked.
        screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void cheatScreenToastsItsExtra()
    {
        Robolectric.buildActivity(CheatActivity.class,
                new Intent(app(), CheatActivity.class).putExtra("key1", "a cheat")).setup();
        assertEquals("a cheat", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountFieldShowsThePlainAmountFocusedAndCurrencyLeft()
    {
        Activity activity = Robolectric.setupActivity(CheatActivity.class);
        EditText amount = new EditText(activity);
        EditText other = new EditText(activity);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Both fields are added to the activity's content so that requestFocus can move focus
        // between them and fire the listener.
        content.addView(amount);
        content.addView(other);
        amount.setOnFocusChangeListener(new AmountOnFocusChangeListener());

        amount.setText("$1,234.5");
        amount.requestFocus();
        // On gaining focus, $ and commas are stripped, the amount is shown with two decimals, and
        // all 7 characters of 1234.50 are selected.
        assertEquals("1234.50", amount.getText().toString());
        assertEquals(0, amount.getSelectionStart());
        assertEquals(7, amount.getSelectionEnd());

        amount.setText("99.999");
        other.requestFocus();
        // On losing focus, the amount is shown as currency rounded to cents: 99.999 becomes
        // $100.00.
        assertEquals("$100.00", amount.getText().toString());

        amount.setText("no amount");
        amount.requestFocus();
        // Text that cannot be read as a number gives 0.00 when the field gains focus again.
        assertEquals("0.00", amount.getText().toString());
    }

    @Test
    public void signInDialogIsTitledPricerone()
    {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SignInDialogFragment dialog = new SignInDialogFragment();
        dialog.show(main.getSupportFragmentManager(), "sign in");
        // idle lets the show transaction run, so the dialog's view exists and ShadowDialog sees
        // the dialog.
        idle();
        assertNotNull(dialog.getView());
        assertEquals("Pricerone", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void sampleRowsAreClickableAndShowTheirNumber()
    {
        Opportunities opportunities = Robolectric.setupActivity(Opportunities.class);
        opportunities.addSampleData();
        // The count of 17 includes any rows that were in the table before the sample data was
        // added.
        assertEquals(17, opportunities.m_tableLayout.getChildCount());
        TableRow row = (TableRow) opportunities.m_tableLayout.getChildAt(16);
        assertEquals("Samsung", ((TextView) row.getChildAt(0)).getText());
        row.performClick();
        idle();
        TextView message = (TextView) opportunities.findViewById(android.support.design.R.id.snackbar_text);
        // Child 16 reports row 14, so the number shown is not the raw child index.
        assertEquals("row 14", message.getText().toString());
    }
}
