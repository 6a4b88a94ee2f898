/*
 * Holds one loan-pricing scenario as a flat set of public string fields. It is Serializable so it
 * can travel as an intent extra. Every string field starts as "", so an unset value is empty
 * rather than null; only Time has no initializer and starts null. RunScenario's
 * GetDataFromControls writes the form-backed fields. Radio groups hold the chosen label, check
 * boxes hold their label or "", and spinner fields hold the value looked up from the selected
 * index.
 */
package com.soldania.test1.test_app_1;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a String or a Date, both serializable, so default Java serialization covers the
 * whole object.
 */
public class Scenario implements Serializable
{
    /**
     * The only non-string field. It has no default and stays null until something assigns it.
     */
    public Date Time;
    public String ScenarioName = "";
    public String UserId = "";
    public String CompanyId = "";
    public String OUId = "";

    // The following fields are found in the saved scenario.
    public String LienPositionRadioButtonGroup = "";
    public String CheckBox_DAP = "";
    public String CheckBox_Streamline = "";
    public String TextBox_First_Adj = "";
    /**
     * RunScenario stores the term-in-months text here.
     */
    public String TextBox_Fixed = "";
    public String TextBox_Due_In = "";
    public String TextBox_PropertyValue = "";
    public String TextBox_LTV = "";
    public String TextBox_CLTV = "";
    public String TextBox_HCLTV = "";
    public String TextBox_MIP_VAFF = "";
    public String TextBox_BaseLoanAmount = "";
    public String TextBox_OtherFinancing = "";
    public String TextBox_UndrawnHeloc = "";
    public String TextBox_NoteLoanAmount = "";
    /**
     * Set to "Rural" when the box is checked and "" otherwise. The other CheckBox_ fields written
     * by RunScenario follow the same label-or-empty rule.
     */
    public String CheckBox_Rural = "";
    public String CheckBox_NonWarrantableCondo = "";
    public String TextBox_Address = "";
    public String TextBox_City = "";
    public String TextBox_Zip = "";
    public String TextBox_PropertyCounty = "";
    /**
     * Filled from Utilities.getStateBasedOnIndex applied to the state spinner's selected position.
     */
    public String DropDownList_PropertyState = "";
    public String TextBox_DTI = "";
    public String TextBox_MI_Coverage = "";
    public String CheckBox_LenderPaidMI = "";
    public String CheckBox_WaiveEscrows = "";
    public String CheckBox_ManualUnderwriting = "";
    public String CheckBox_InterestOnly = "";
    public String TextBox_Borrower_First_Name_Tab_Search = "";
    public String TextBox_Borrower_Last_Name_Tab_Search = "";
    public String TextBox_Borrower_SSN_Tab_Search = "";
    public String TextBox_Credit_Score = "";
    public String CheckBox_SelfEmployed = "";
    public String CheckBox_FirstTimeHomeBuyer = "";
    public String HiddenField1 = "";
    public String HiddenField2 = "";
    public String HiddenField3 = "";
    public String HiddenField4 = "";
    public String HiddenField5 = "";
    public String HiddenField6 = "";
    public String DropDownList_LoanPurpose = "";
    public String DropDownList_Occupancy = "";
    public String DropDownList_Citizenship = "";
    public String DropDownList_PropertyType = "";
    public String DropDownList_MortgageType = "";
    /**
     * One of "ARM", "Balloon" or "Fixed" when written by RunScenario, with Fixed as the fallback
     * when neither of the other two is checked.
     */
    public String AmortizationTypeRadioButtonGroup = "";
    public String DropDownList_Search_By = "";
    public String DropDownList_Commitment = "";
    public String DropDownList_Servicing = "";
    public String TextBox_Points = "";
    /**
     * Holds the lock-period spinner's displayed text, not a value looked up from an index.
     */
    public String DropDownList_LockPeriod = "";
    public String TextBox_Borrower_First_Name_Save_New_Scenario_Dialog = "";
    public String TextBox_Borrower_Last_Name_Save_New_Scenario_Dialog = "";
    public String TextBox_Scenario_Name = "";
    public String TextBox_Borrower_First_Name_Submit_Request_Dialog = "";
    public String TextBox_Borrower_Last_Name_Submit_Request_Dialog = "";
    public String TextBox_Borrower_SSN_Submit_Request_Dialog = "";
    public String TextBox_CoBorrower_First_Name = "";
    public String TextBox_CoBorrower_Last_Name = "";
    public String TextBox_CoBorrower_SSN = "";
    public String TextBox_Scenario_Name_Lock_Request = "";
    public String TextBox_Comments = "";
    public String TextBox_Address_Submit_Request_Dialog = "";
    public String TextBox_Zip_Submit_Request_Dialog = "";
    public String TextBox_County_Submit_Request_Dialog = "";
    public String TextBox_City_Submit_Request_Dialog = "";
    public String DropDownList_State = "";

    /**
     * RunScenario's GetDataFromControls writes none of the fields from here to the end, so they
     * keep "" there.
     */
    public String hidden_investor_name = "";
    public String hidden_product_category = "";
    public String hidden_product_name = "";
    public String hidden_product_rate = "";
    public String hidden_product_price = "";
    public String hidden_product_points = "";
    public String hidden_product_lock_period = "";
    public String hidden_rate_adjustment_details = "";
    public String hidden_price_adjustment_details = "";
    public String hidden_fips = "";
    public String hidden_currentemploymenttimeinlineofworkyears = "";
    public String hidden_currentemploymentyearsonjob = "";
    public String hidden_employer_name = "";
    public String hidden_employer_street_address = "";
    public String hidden_employer_city = "";
    public String hidden_employer_state = "";
    public String hidden_employer_postal_code = "";
    public String hidden_points = "";
    public String hidden_note_rate = "";
    public String hidden_report = "";
    public String hidden_loanterm = "";
    public String hidden_duein = "";
    public String hidden_apor = "";
    public String hidden_apordate = "";
    public String hidden_armindexmargin = "";
    public String hidden_ARMParameters_InitialCapPercent = "";
    public String hidden_ARMParameters_FirstRateAdjustmentMonth = "";
    public String hidden_ARMParameters_SubsequentCapPercent = "";
    public String hidden_ARMParameters_SubsequentRateAdjustmentMonths = "";
    public String hidden_ARMParameters_RateAdjustmentLifetimeCapPercent = "";
    public String hidden_ARMParameters_ARMIndexType = "";
    public String hidden_ARMParameters_ARMIndexCurrentValuePercent = "";
    public String hidden_ARMParameters_LifetimeFloorPercent = "";
    public String hidden_base_rate = "";
    public String hidden_base_price = "";
    public String hidden_starting_adjusted_rate = "";
    public String hidden_starting_adjusted_price = "";
    public String hidden_rate_adjustment_messages = "";
    public String hidden_rate_adjustment_messages_percent = "";
    public String hidden_llpa_messages = "";
    public String hidden_llpa_messages_percent = "";
    public String hidden_other_adjustment_messages = "";
    public String hidden_other_adjustment_messages_percent = "";

    public String textareaDU32 = "";
    public String textareaMISMO26 = "";

    public String mismocreditdata0 = "";
    public String mismocreditdata1 = "";
    public String mismocreditdata2 = "";
    public String mismocreditdata3 = "";
    public String mismocreditdata4 = "";
    public String mismocreditdata5 = "";

    public String Borrower_First_Name = "";
    public String Borrower_Last_Name = "";
    public String CoBorrower_First_Name = "";
    public String CoBorrower_Last_Name = "";

    public String hidden_lock_status_from_point = "";
    public String hidden_is_lock = "";
    public String hidden_base_rate_sell_side = "";
    public String hidden_base_price_sell_side = "";
    public String hidden_srp = "";
    public String hidden_lscprogramid = "";
    public String hidden_calyxaccountid = "";
    public String hidden_companyloanid = "";
}
