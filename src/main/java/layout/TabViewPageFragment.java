/*
 * Builds tab-page fragments whose page number is kept in the argument Bundle, so the number
 * survives when the framework re-creates the fragment. Subclasses reuse withPage and replace the
 * view with their own layout.
 */
package layout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tab page that shows its page number; the pages with their own section extend it.
 */
public class TabViewPageFragment extends Fragment
{
    public static final String ARG_PAGE = "ARG_PAGE";

    public static TabViewPageFragment newInstance(int page)
    {
        return withPage(new TabViewPageFragment(), page);
    }

    /**
     * Generic, so each subclass factory gets its own type back without a cast. The arguments have
     * to be set before the fragment is attached.
     */
    static <T extends Fragment> T withPage(T fragment, int page)
    {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        TextView textView = new TextView(getActivity());
        // Expects the fragment to come from a factory, since one built without arguments has no
        // page number to read.
        textView.setText("Page " + getArguments().getInt(ARG_PAGE));
        return textView;
    }
}
