package com.soldania.test1.test_app_1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import pricerstub.PricerWebApiStub;

/**
 * Points the app at a fresh pricer web API stand-in for each test, and waits as a user does for
 * the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase
{
    protected PricerWebApiStub stub;

    @Before
    public void startStub() throws Exception
    {
        stub = PricerWebApiStub.start();
        Utilities.URL = stub.baseUrl();
    }

    @After
    public void stopStub()
    {
        stub.stop();
    }

    protected static PricerOneApplication app()
    {
        return (PricerOneApplication) RuntimeEnvironment.getApplication();
    }

    protected static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    protected static void waitFor(BooleanSupplier condition)
    {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > deadline)
            {
                throw new AssertionError("timed out");
            }
            idle();
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the given one started; it must be of the given type. */
    protected static Intent nextStarted(Activity from, Class<? extends Activity> expected)
    {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T open(Class<T> activity, Intent intent)
    {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
