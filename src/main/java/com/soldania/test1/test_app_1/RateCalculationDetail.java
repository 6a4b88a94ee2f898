/*
 * Holds one rate cell's calculation breakdown and the product values that cell selects;
 * RateDetailsActivity reads it from a touched view's tag.
 */
package com.soldania.test1.test_app_1;

import java.util.ArrayList;
import java.util.List;

public class RateCalculationDetail implements Cloneable {
    String m_strLLPACap = "";
    String m_strMaxPriceCap = "";
    String m_strSRP = "";
    List<String> m_listOfRateAdjustments_Message = new ArrayList<String>();
    List<String> m_listOfRateAdjustments_Percent = new ArrayList<String>();
    List<String> m_listOfLLPAs_Message = new ArrayList<String>();
    List<String> m_listOfLLPAs_Percent = new ArrayList<String>();
    List<String> m_listOfOtherAdjustments_Message = new ArrayList<String>();
    List<String> m_listOfOtherAdjustments_Percent = new ArrayList<String>();
    String m_strBaseRate = "";
    String m_strNoteRate = "";
    String m_strBasePoints = "";
    String m_strNetPoints = "";
    //retreive these for later...
    String m_strProductPoints = "";
    /**
     * These four values are copied into the shared scenario when a rate cell carrying this object
     * is touched.
     */
    String m_strProductPrice = "";
    String m_strProductRate = "";
    String m_strProductLockPeriod = "";
    int m_iCol = -1;
    int m_iRow = -1;
    public RateCalculationDetail(){
    }
    /**
     * Object.clone makes a shallow copy, so a clone shares the same six lists with the original,
     * and changing a list through one changes it for both.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
