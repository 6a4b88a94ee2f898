/*
 * Process-wide holder for the working scenario and user ID, read by each activity.
 */
package com.soldania.test1.test_app_1;

import android.app.Application;

public class PricerOneApplication extends Application {
    public Scenario m_scenario = new Scenario();
    public String m_strUserID = "";
}
