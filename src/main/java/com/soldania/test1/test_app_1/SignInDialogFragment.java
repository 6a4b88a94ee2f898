/*
 * A dialog fragment that inflates the sign-in layout as its content and sets the dialog title; it
 * keeps no state and has no other logic.
 */
package com.soldania.test1.test_app_1;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SignInDialogFragment extends DialogFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_sign_in_dialog, container, false);
        getDialog().setTitle("Pricerone");

        return rootView;
    }
}
