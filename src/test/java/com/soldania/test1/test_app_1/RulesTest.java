/*
 * Checks, under Robolectric for resource access, that each spinner's string array lines up index
 * by index with its Utilities helper. It also checks that Scenario converts to JSON and back
 * without losing any public String field, and that a state given by its full name is read as its
 * code.
 */
package com.soldania.test1.test_app_1;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.IntFunction;

@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
    /**
     * Entry i has to equal valueOfIndex(i). When sameText is false, only letters are compared and
     * case is ignored, so a helper value of "PrimaryResidence" would match an entry "Primary
     * Residence".
     */
    private static void assertSpinnerFollowsHelper(int array, IntFunction<String> valueOfIndex, boolean sameText)
    {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String[] entries = resources.getStringArray(array);
        for (int i = 0; i < entries.length; i++)
        {
            if (sameText)
            {
                assertEquals(valueOfIndex.apply(i), entries[i]);
            }
            else
            {
                assertEquals(valueOfIndex.apply(i).toLowerCase(), entries[i].replaceAll("[^A-Za-z]", "").toLowerCase());
            }
        }
        // The first index past the array has to give "", so the helper has no value that the
        // spinner cannot show.
        assertEquals("", valueOfIndex.apply(entries.length));
    }

    @Test
    public void spinnerEntriesStandInTheOrderOfTheIndexHelpers()
    {
        // Property type, search by and state must match exactly; the others need only match by
        // their letters.
        assertSpinnerFollowsHelper(R.array.occupancy_array, Utilities::getOccupancyBasedOnIndex, false);
        assertSpinnerFollowsHelper(R.array.loan_purpose_array, Utilities::getLoanPurposeBasedOnIndex, false);
        assertSpinnerFollowsHelper(R.array.mortgage_type_array, Utilities::getMortgageTypeBasedOnIndex, false);
        assertSpinnerFollowsHelper(R.array.property_type_array, Utilities::getPropertyTypeBasedOnIndex, true);
        assertSpinnerFollowsHelper(R.array.citizenship_array, Utilities::getCitizenshipBasedOnIndex, false);
        assertSpinnerFollowsHelper(R.array.search_by_array, Utilities::getSearchByBasedOnIndex, true);
        assertSpinnerFollowsHelper(R.array.property_state_array, Utilities::getStateBasedOnIndex, true);
    }

    @Test
    public void aStateSentByItsFullNameIsReadAsItsCode() throws Exception
    {
        Scenario scenario = Utilities.GetScenarioObjectFromJSONObject(new JSONObject().put("DropDownList_PropertyState", "Illinois"));
        assertEquals("IL", scenario.DropDownList_PropertyState);
    }

    @Test
    public void everyScenarioFieldSurvivesTheTripThroughJson() throws Exception
    {
        // Gives every public String field a distinct value built from its name, so a dropped field
        // or one mapped to the wrong JSON key fails by name.
        Scenario scenario = new Scenario();
        for (Field field : Scenario.class.getFields())
        {
            if (field.getType() == String.class)
            {
                field.set(scenario, "value of " + field.getName());
            }
        }
        // Reparsing the JSON text makes the round trip go through serialized text, not just the
        // built object.
        JSONObject json = new JSONObject(Utilities.GetJSONObjectFromScenarioObject(scenario).toString());
        Scenario back = Utilities.GetScenarioObjectFromJSONObject(json);
        for (Field field : Scenario.class.getFields())
        {
            if (field.getType() == String.class)
            {
                assertEquals(field.getName(), field.get(scenario), field.get(back));
            }
        }
    }
}
