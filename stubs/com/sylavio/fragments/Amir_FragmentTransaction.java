// Stand-in for the Amir_FragmentTransaction wrapper of the sylavio fragments library, written for
// this project from its callers: a transaction of the activity's framework FragmentManager.
package com.sylavio.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Amir_FragmentTransaction extends AbsObjectWrapper<FragmentTransaction> {
    private FragmentManager fm;

    public void Initialize(BA ba) {
        fm = activityOf(ba).getFragmentManager();
        setObject(fm.beginTransaction());
    }

    static Activity activityOf(BA ba) {
        return ba.activity != null ? ba.activity : (Activity) ba.context;
    }

    /** Puts the fragment in the container; a container without an id gets a generated one. */
    public void Replace3(ViewGroup container, Object fragment) {
        if (container.getId() == View.NO_ID)
            container.setId(View.generateViewId());
        getObject().replace(container.getId(), (Fragment) fragment);
    }

    public void AddToBackStack(String name) {
        getObject().addToBackStack(name);
    }

    public void Commit() {
        getObject().commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // the manager is busy with its own pass, which runs this transaction too
        }
    }
}
