/*
 * Data carried as a view tag by result radio buttons and Details buttons.
 */
package com.soldania.test1.test_app_1;

public class RadioButtonTag{
    /**
     * Position of the owning radio button in PricerResultsActivity's list.
     */
    public int m_iIndex = 0;
    public String m_strProductName = "";
    public String m_strProductCategory = "";
    public String m_strProductPrice = "";
    public String m_strProductPoints = "";
    public String m_strProductRate = "";
    public String m_strProductLockPeriod = "";
    public String m_strProductId = "";
    public String m_strRunGUID = "";
    public RadioButtonTag(){
    }
}
