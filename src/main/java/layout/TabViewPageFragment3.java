/*
 * Shows the pricing-options layout as a tab page. The page number that newInstance stores stays in
 * the arguments but is not shown.
 */
package layout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldania.test1.test_app_1.R;

/**
 * The Pricing Options tab page.
 */
public class TabViewPageFragment3 extends TabViewPageFragment
{
    public static TabViewPageFragment3 newInstance(int page)
    {
        return withPage(new TabViewPageFragment3(), page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.list_item_pricing_options, container, false);
    }
}
