/*
 * Pairs a display name with an ID and a data object; toString returns only the name.
 */
package com.soldania.test1.test_app_1;

public class ScenariosListItem
{
    public String m_strListItemName;
    public Object m_objData;
    public String m_strID;

    public ScenariosListItem()
    {

    }

    @Override
    public String toString()
    {
        return m_strListItemName;
    }
}
