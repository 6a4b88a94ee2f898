package com.soldania.test1.test_app_1;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    @Test
    public void everyActivityOfTheManifestOpens()
    {
        Class<?>[] activities = {Login.class, MainActivity.class, Opportunities.class, SavedScenarios.class,
                RunScenario.class, PricerResultsActivity.class, RateDetailsActivity.class, SubmitRequestActivity.class,
                tab_view.class, activity_test_with_fragment.class, CheatActivity.class};
        for (Class<?> activity : activities)
        {
            assertNotNull(activity.getName(), Robolectric.setupActivity((Class<? extends Activity>) activity));
        }
    }
}
