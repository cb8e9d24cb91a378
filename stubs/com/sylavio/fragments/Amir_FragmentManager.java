// Stand-in for the Amir_FragmentManager wrapper of the sylavio fragments library, written for this
// project from its callers: the activity's framework FragmentManager.
package com.sylavio.fragments;

import android.app.FragmentManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Amir_FragmentManager extends AbsObjectWrapper<FragmentManager> {

    public void Initialize(BA ba) {
        setObject(Amir_FragmentTransaction.activityOf(ba).getFragmentManager());
    }

    /** Pops the top entry of the back stack (on the next turn of the loop). */
    public void PopBackStack() {
        getObject().popBackStack();
    }
}
