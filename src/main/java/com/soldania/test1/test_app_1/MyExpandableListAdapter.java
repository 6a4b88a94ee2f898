/*
 * Builds the form behind each group of an ExpandableListView: group headers come from
 * _listDataHeader, and each child position of groups 0 to 4 gets a newly inflated form filled from
 * the fields of m_scenario. Every getChildView call inflates a new view instead of reusing
 * convertView, and stores it in the matching public View field so other code can read the widgets
 * later. Percentage fields reformat their text when they lose focus, and money fields get a
 * MoneyTextWatcher. The comparison form (group 4) uses one edit box for two values, m_strMaxPoints
 * and m_strNoteRate, and swaps between them when the search-by spinner changes. m_scenario and
 * m_lockPeriods are read only when a child view is built, so values set afterwards show up only in
 * views inflated later.
 */
package com.soldania.test1.test_app_1;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    public Context _context;

    public List<String> _listDataHeader; // header titles

    // child data in format of header title, child title
    public HashMap<String, List<String>> _listDataChild;

    /**
     * Last text entered for each search-by mode, so switching the spinner back restores what the
     * user typed; group 4 seeds one of them from m_scenario.TextBox_Points, chosen by the
     * search-by index.
     */
    public String m_strMaxPoints = "";
    public String m_strNoteRate = "";

    /**
     * Entries of the lock period spinner in group 4; the scenario's lock period is selected by its
     * position in this list.
     */
    public List<String> m_lockPeriods = new ArrayList<String>();

    /**
     * Source of every starting value in the child forms; it is read only while getChildView
     * inflates a view.
     */
    public Scenario m_scenario = new Scenario();

    /**
     * Latest inflated child view of each group; null until that group's child is first built, and
     * replaced on each rebuild.
     */
    public View m_View_Financing_Structure = null;
    public View m_View_Property_Information = null;
    public View m_View_Pricing_Options = null;
    public View m_View_Borrower_Credit = null;
    public View m_View_Comparison = null;

    /**
     * Keeps the given list and map themselves, so later changes to them are seen by the count and
     * lookup methods.
     */
    public MyExpandableListAdapter(Context context, List<String> listDataHeader,
                                   HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;


    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the child list by the group's title, then appends both positions, e.g. group 1,
        // child 0 titled "City" gives "City (Gruppe: 1Kind: 0)".
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon) + " (Gruppe: " + String.valueOf(groupPosition) + "Kind: " + String.valueOf(childPosititon) + ")";
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within one group, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);
        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The group index alone picks the layout: 0 financing, 1 property, 2 pricing options, 3
        // borrower and credit, 4 comparison.
        if (groupPosition == 0)
        {
            // A fresh inflate on every call means the widgets always start from m_scenario, not
            // from whatever a recycled view last showed.
            convertView = infalInflater.inflate(R.layout.list_item_financing_structure, null);

            m_View_Financing_Structure = convertView;

            final RadioButton radioButtonFirst = (RadioButton) convertView.findViewById(R.id.radioButtonFirst);

            // A case-insensitive "First" checks the first lien button; any other value, including
            // an empty string, checks the second.
            if (m_scenario.LienPositionRadioButtonGroup.equalsIgnoreCase("First"))
            {
                (((RadioButton)convertView.findViewById(R.id.radioButtonFirst))).setChecked(true);
            }
            else
            {
                (((RadioButton) convertView.findViewById(R.id.radioButtonSecond))).setChecked(true);
            }

            radioButtonFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ((Spinner)convertView.findViewById(R.id.spinnerOccupancy)).setSelection(Utilities.getIndexOfOccupancy(m_scenario.DropDownList_Occupancy));

            ((Spinner)convertView.findViewById(R.id.spinnerLoanPurpose)).setSelection(Utilities.getIndexOfLoanPurpose(m_scenario.DropDownList_LoanPurpose));

            ((Spinner)convertView.findViewById(R.id.spinnerMortgageType)).setSelection(Utilities.getIndexOfMortgageType(m_scenario.DropDownList_MortgageType));

            // ARM and BALLOON are matched case-insensitively; every other value falls back to the
            // fixed-rate button.
            if (m_scenario.AmortizationTypeRadioButtonGroup.equalsIgnoreCase("ARM"))
            {
                (((RadioButton) convertView.findViewById(R.id.radioButtonARM))).setChecked(true);
            }
            else if (m_scenario.AmortizationTypeRadioButtonGroup.equalsIgnoreCase("BALLOON"))
            {
                (((RadioButton) convertView.findViewById(R.id.radioButtonBalloon))).setChecked(true);
            }
            else
            {
                (((RadioButton) convertView.findViewById(R.id.radioButtonFixed))).setChecked(true);
            }

            final EditText editTextTermInMonths = (EditText) convertView.findViewById(R.id.editTextTermInMonths);
            // The term-in-months box is filled from TextBox_Fixed.
            editTextTermInMonths.setText(m_scenario.TextBox_Fixed);





            final EditText editTextPropertyValue = (EditText) convertView.findViewById(R.id.editTextPropertyValue);
            editTextPropertyValue.setText(m_scenario.TextBox_PropertyValue);
            // The watcher is attached after setText, so loading the stored value does not trigger
            // it.
            editTextPropertyValue.addTextChangedListener(new MoneyTextWatcher(editTextPropertyValue));

            final EditText editTextLTV = (EditText) convertView.findViewById(R.id.editTextLTV);
            editTextLTV.setText(m_scenario.TextBox_LTV);
            // When focus leaves the box, text without a "%" that is not empty is reformatted to 3
            // decimals by Utilities and gets a "%" appended. Text that already has a "%" is left
            // alone, so the value is formatted only once.
            editTextLTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                    {
                        String strLTV = ((EditText) v).getText().toString();
                        strLTV = strLTV.replace("%", "").replace(",", "");


                    }
                    else
                    {
                        String strLTV = ((EditText) v).getText().toString().trim();

                        if (strLTV.indexOf("%") < 0)
                        {
                            if (!strLTV.replace("%","").isEmpty())
                            {
                                ((EditText) v).setText(Utilities.getFormattedPercentage(strLTV, 3) + "%");
                                // Focus is dropped after the rewrite, once the text has its "%".
                                v.clearFocus();
                            }
                        }
                    }
                }
            });

            final EditText editTextBaseLoanAmount = (EditText) convertView.findViewById(R.id.editTextBaseLoanAmount);
            editTextBaseLoanAmount.setText(m_scenario.TextBox_BaseLoanAmount);
            editTextBaseLoanAmount.addTextChangedListener(new MoneyTextWatcher(editTextBaseLoanAmount));

            final EditText editTextCLTV = (EditText) convertView.findViewById(R.id.editTextCLTV);
            editTextCLTV.setText(m_scenario.TextBox_CLTV);
            // Same formatting rule on losing focus as the LTV box: 3 decimals plus "%", applied
            // only when no "%" is present.
            editTextCLTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                    {
                        String strLTV = ((EditText) v).getText().toString();
                        strLTV = strLTV.replace("%", "").replace(",", "");
                    }
                    else
                    {
                        String strLTV = ((EditText) v).getText().toString().trim();

                        if (strLTV.indexOf("%") < 0)
                        {
                            if (!strLTV.replace("%","").isEmpty())
                            {
                                ((EditText) v).setText(Utilities.getFormattedPercentage(strLTV, 3) + "%");
                                v.clearFocus();
                            }
                        }
                    }
                }
            });

            final EditText editTextOtherFinancing = (EditText) convertView.findViewById(R.id.editTextOtherFinancing);
            editTextOtherFinancing.setText(m_scenario.TextBox_OtherFinancing);
            editTextOtherFinancing.addTextChangedListener(new MoneyTextWatcher(editTextOtherFinancing));

            final EditText editTextHCLTV = (EditText) convertView.findViewById(R.id.editTextHCLTV);
            editTextHCLTV.setText(m_scenario.TextBox_HCLTV);
            // Same formatting rule on losing focus as the LTV box, applied to HCLTV.
            editTextHCLTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                    {
                        String strLTV = ((EditText) v).getText().toString();
                        strLTV = strLTV.replace("%", "").replace(",", "");
                    }
                    else
                    {
                        String strLTV = ((EditText) v).getText().toString().trim();

                        if (strLTV.indexOf("%") < 0)
                        {
                            if (!strLTV.replace("%","").isEmpty())
                            {
                                ((EditText) v).setText(Utilities.getFormattedPercentage(strLTV, 3) + "%");
                                v.clearFocus();
                            }
                        }
                    }
                }
            });

            final EditText editTextUndrawnHELOC = (EditText) convertView.findViewById(R.id.editTextUndrawnHELOC);
            editTextUndrawnHELOC.setText(m_scenario.TextBox_UndrawnHeloc);
            editTextUndrawnHELOC.addTextChangedListener(new MoneyTextWatcher(editTextUndrawnHELOC));

            final EditText editTextMIP_VAFF = (EditText) convertView.findViewById(R.id.editTextMIPVAFF);
            editTextMIP_VAFF.setText(m_scenario.TextBox_MIP_VAFF);
            editTextMIP_VAFF.addTextChangedListener(new MoneyTextWatcher(editTextMIP_VAFF));

            final EditText editTextNoteLoanAmount = (EditText) convertView.findViewById(R.id.editTextNoteLoanAmount);
            editTextNoteLoanAmount.setText(m_scenario.TextBox_NoteLoanAmount);
            editTextNoteLoanAmount.addTextChangedListener(new MoneyTextWatcher(editTextNoteLoanAmount));
        }
        else if (groupPosition == 1)
        {
            convertView = infalInflater.inflate(R.layout.list_item_property_information, null);
            m_View_Property_Information = convertView;

            ((Spinner)convertView.findViewById(R.id.spinnerPropertyType)).setSelection(Utilities.getIndexOfPropertyType(m_scenario.DropDownList_PropertyType));

            // Any non-empty string means checked; the code only ever sets true, so an empty value
            // leaves the box as the layout defines it.
            if (m_scenario.CheckBox_Rural.isEmpty() == false)
            {
                CheckBox checkBoxRural =  (CheckBox)(convertView.findViewById(R.id.checkBoxRural));
                checkBoxRural.setChecked(true);
            }

            // City, zip and county are copied as they are stored, with no formatting.
            TextView textViewCity =  (TextView)(convertView.findViewById(R.id.editTextCity));
            textViewCity.setText(m_scenario.TextBox_City);

            TextView textViewZipCode =  (TextView)(convertView.findViewById(R.id.editTextZipCode));
            textViewZipCode.setText(m_scenario.TextBox_Zip);

            TextView textViewCounty =  (TextView)(convertView.findViewById(R.id.editTextPropertyCounty));
            textViewCounty.setText(m_scenario.TextBox_PropertyCounty);


            ((Spinner)convertView.findViewById(R.id.spinnerPropertyState)).setSelection(Utilities.getIndexOfPropertyState(m_scenario.DropDownList_PropertyState));





        }
        else if (groupPosition == 2)
        {
            convertView = infalInflater.inflate(R.layout.list_item_pricing_options, null);
            m_View_Pricing_Options = convertView;

            final EditText editTextDTI = (EditText) convertView.findViewById(R.id.editTextDTI);
            editTextDTI.setText(m_scenario.TextBox_DTI);
            // Debt-to-income uses the same rule on losing focus: non-empty text without "%"
            // becomes a 3-decimal percentage plus "%".
            editTextDTI.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                    {
                        String strDTI = ((EditText) v).getText().toString();
                        strDTI = strDTI.replace("%", "").replace(",", "");
                    }
                    else
                    {
                        String strDTI = ((EditText) v).getText().toString().trim();

                        if (strDTI.indexOf("%") < 0)
                        {
                            if (strDTI.replace("%","").isEmpty() == false)
                            {
                                ((EditText) v).setText(Utilities.getFormattedPercentage(strDTI, 3) + "%");
                                v.clearFocus();
                            }
                        }
                    }
                }
            });

            final EditText editTextMICoverage = (EditText) convertView.findViewById(R.id.editTextMICoverage);
            editTextMICoverage.setText(m_scenario.TextBox_MI_Coverage);
            // Unlike the other percentage boxes, MI coverage is formatted by
            // getFormattedRoundedDollar before "%" is appended.
            editTextMICoverage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                    {
                        String strMI_Coverage = ((EditText) v).getText().toString();
                        strMI_Coverage = strMI_Coverage.replace("%", "").replace(",", "");
                    }
                    else
                    {
                        String strMI_Coverage = ((EditText) v).getText().toString().trim();

                        if (strMI_Coverage.indexOf("%") < 0)
                        {
                            if (strMI_Coverage.replace("%","").isEmpty() == false)
                            {
                                ((EditText) v).setText(Utilities.getFormattedRoundedDollar(strMI_Coverage) + "%");
                                v.clearFocus();
                            }
                        }
                    }
                }
            });

            // Each of these four flags checks its box only when its stored string is non-empty.
            if (m_scenario.CheckBox_LenderPaidMI.isEmpty() != true)
            {
                CheckBox checkBoxLenderPaidMI =  (CheckBox)(convertView.findViewById(R.id.checkBoxLenderPaidMI));
                checkBoxLenderPaidMI.setChecked(true);
            }

            if (m_scenario.CheckBox_WaiveEscrows.isEmpty() != true)
            {
                CheckBox checkBoxWaiveEscrows =  (CheckBox)(convertView.findViewById(R.id.checkBoxWaiveEscrows));
                checkBoxWaiveEscrows.setChecked(true);
            }

            if (m_scenario.CheckBox_ManualUnderwriting.isEmpty() != true)
            {
                CheckBox checkBoxManualUnderwriting =  (CheckBox)(convertView.findViewById(R.id.checkBoxManualUnderwriting));
                checkBoxManualUnderwriting.setChecked(true);
            }

            if (m_scenario.CheckBox_InterestOnly.isEmpty() != true)
            {
                CheckBox checkBoxInterestOnly =  (CheckBox)(convertView.findViewById(R.id.checkBoxInterestOnly));
                checkBoxInterestOnly.setChecked(true);
            }
        }
        else if (groupPosition == 3)
        {
            convertView = infalInflater.inflate(R.layout.list_item_borrower_und_credit, null);
            m_View_Borrower_Credit = convertView;

            // Credit score is copied as stored; citizenship is selected by the index Utilities
            // returns for the stored text.
            EditText editTextCreditScore =  (EditText)(convertView.findViewById(R.id.editTextCreditScore));
            editTextCreditScore.setText(m_scenario.TextBox_Credit_Score);

            ((Spinner)convertView.findViewById(R.id.spinnerCitizenship)).setSelection(Utilities.GetIndexOfCitizenship(m_scenario.DropDownList_Citizenship));

            if (m_scenario.CheckBox_SelfEmployed.isEmpty() != true)
            {
                CheckBox checkBoxSelfEmployed =  (CheckBox)(convertView.findViewById(R.id.checkBoxSelfEmployed));
                checkBoxSelfEmployed.setChecked(true);
            }

            if (m_scenario.CheckBox_FirstTimeHomeBuyer.isEmpty() != true)
            {
                CheckBox checkBoxFirstTimeHomeBuyer =  (CheckBox)(convertView.findViewById(R.id.checkBoxFirstTimeHomeBuyer));
                checkBoxFirstTimeHomeBuyer.setChecked(true);
            }
        }
        else if (groupPosition == 4)
        {
            convertView = infalInflater.inflate(R.layout.list_item_comparison, null);
            m_View_Comparison = convertView;

            ((Spinner)convertView.findViewById(R.id.spinnerSearchBy)).setSelection(Utilities.GetIndexOfSearchBy(m_scenario.DropDownList_Search_By));

            // Index 0 of search-by stores TextBox_Points as max points, and any other index stores
            // it as the note rate; the other string keeps its earlier value.
            if (Utilities.GetIndexOfSearchBy(m_scenario.DropDownList_Search_By) == 0)
            {
                m_strMaxPoints = m_scenario.TextBox_Points;
            }
            else
            {
                m_strNoteRate = m_scenario.TextBox_Points;
            }

            EditText editTextMaxPoints =  (EditText)(convertView.findViewById(R.id.editTextMaxPoints));
            editTextMaxPoints.setText(m_scenario.TextBox_Points);

            String strLockPeriod = m_scenario.DropDownList_LockPeriod;

            Spinner spinnerLockPeriods = (Spinner)(convertView.findViewById(R.id.spinnerLockPeriod));
            // The spinner adapter is built over m_lockPeriods on each inflate, so its entries are
            // whatever that list holds at this moment.
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(_context,
                    android.R.layout.simple_spinner_item, m_lockPeriods);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerLockPeriods.setAdapter(spinnerArrayAdapter);

            // indexOf gives -1 when the scenario's lock period is not in m_lockPeriods.
            spinnerLockPeriods.setSelection(m_lockPeriods.indexOf(strLockPeriod));

            // A final copy of the inflated view, so the listener below can find its label, edit
            // box and percent sign.
            final View myView = convertView;

            final Spinner spinnerSearchBy = (Spinner)(convertView.findViewById(R.id.spinnerSearchBy));

            // Position 0 shows points: "Max Points", left-to-right text, the percent sign hidden,
            // and m_strMaxPoints restored. Position 1 shows the rate: "Note Rate", right-to-left
            // text, the percent sign shown, and m_strNoteRate restored. The default text marks the
            // mode: an empty box, or one holding the other mode's zero, becomes "0.0000" for
            // points or "0.000" for rate. Each setText here also runs the text watcher below,
            // which writes the shown text back into the string for the selected mode.
            spinnerSearchBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                    TextView textViewMaxPoints =  (TextView)(myView.findViewById(R.id.textViewMaxPoints));
                    EditText editTextMaxPoints =  (EditText)(myView.findViewById(R.id.editTextMaxPoints));
                    TextView percentCharacter = (TextView)(myView.findViewById(R.id.textViewPercent));

                    if (position == 0)
                    {
                        textViewMaxPoints.setText("Max Points");
                        editTextMaxPoints.setTextDirection(View.TEXT_DIRECTION_LTR);
                        editTextMaxPoints.setText(m_strMaxPoints);
                        percentCharacter.setVisibility(View.INVISIBLE);

                        if ((editTextMaxPoints.getText().toString().trim().equals("")) || (editTextMaxPoints.getText().toString().trim().equals("0.000")))
                        {
                            editTextMaxPoints.setText("0.0000");
                        }
                    }
                    else if (position == 1)
                    {
                        textViewMaxPoints.setText("Note Rate");
                        editTextMaxPoints.setTextDirection(View.TEXT_DIRECTION_RTL);
                        editTextMaxPoints.setText(m_strNoteRate);
                        percentCharacter.setVisibility(View.VISIBLE);

                        if ((editTextMaxPoints.getText().toString().trim().equals("")) || (editTextMaxPoints.getText().toString().trim().equals("0.0000")))
                        {
                            editTextMaxPoints.setText("0.000");
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });

            final EditText editTextMP =  (EditText)(convertView.findViewById(R.id.editTextMaxPoints));

            editTextMP.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // The text watcher picks its target by the selected item's text, not its
                    // position: "Price" updates m_strMaxPoints, "Rate" updates m_strNoteRate, and
                    // any other text stores nothing.
                    final String strSearchBy = spinnerSearchBy.getSelectedItem().toString();

                    if (strSearchBy.equals("Price"))
                    {
                        m_strMaxPoints = editTextMP.getText().toString();
                    }
                    else if (strSearchBy.equals("Rate"))
                    {
                        m_strNoteRate = editTextMP.getText().toString();
                    }
                }
            });


            // On losing focus, the formatted value is saved only to the string for the current
            // mode; the box itself is not rewritten here, so the formatted text appears the next
            // time that mode is selected.
            editTextMP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus)
                    {
                        String strSearch = ((EditText)v).getText().toString();
                        strSearch = strSearch.replace("$","").replace("%","").replace(",","");
                    }
                    else
                    {
                        final String strSearchBy = spinnerSearchBy.getSelectedItem().toString();

                        if (strSearchBy.equals("Price"))
                        {
                            String strSearch = editTextMP.getText().toString().trim();

                            if (!strSearch.equals(""))
                            {
                                try
                                {
                                    // "$", "," and "%" are removed first, so "1,250" is checked
                                    // and formatted as "1250".
                                    strSearch = strSearch.replace("$", "").replace(",", "").replace("%","");
                                    // throws for non-numeric input, leaving m_strMaxPoints unchanged
                                    Double.parseDouble(strSearch);
                                    // Points keep 4 decimals, matching the "0.0000" default set
                                    // for points.
                                    strSearch = Utilities.getFormattedPercentage(strSearch, 4);
                                    m_strMaxPoints = strSearch;
                                }
                                catch (Exception ex)
                                {
                                    ex.toString();
                                }
                            }
                        }
                        else if (strSearchBy.equals("Rate"))
                        {
                            String strSearch = editTextMP.getText().toString().trim();
                            // The rate is formatted to 3 decimals without the numeric check that
                            // the points branch makes.
                            strSearch = Utilities.getFormattedPercentage(strSearch, 3);
                            m_strNoteRate = strSearch;
                        }
                    }
                }
            });
        }

        // For a group position outside 0 to 4, the convertView that was passed in is returned
        // unchanged.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts through the header title, so two groups with the same title share one child list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Unlike child views, group headers reuse convertView and inflate only when none is passed
        // in.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // A null typeface with BOLD makes the view pick a bold default face.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay tied to the same data.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

}
