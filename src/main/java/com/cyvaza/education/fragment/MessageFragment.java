/*
 * Inflates the message tab and sets the host window's status bar colour. Three header controls
 * each start one screen: CallBookActivity, NeighbourAroundActivity or NeighbourRadarActivity. A
 * SessionListFragment is kept as a child fragment inside R.id.root, and hideFragment forwards a
 * hidden-state change to it.
 */
package com.cyvaza.education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.CallBookActivity;
import com.cyvaza.education.activity.NeighbourAroundActivity;
import com.cyvaza.education.activity.NeighbourRadarActivity;
import com.cyvaza.education.util.StatusBarUtil;

import demo.main.fragment.SessionListFragment;

/**
 * Shows the session list inside this fragment's root layout and opens the call book, people
 * nearby and the radar from the header.
 */
public class MessageFragment extends Fragment {

    /**
     * Assigned only in onCreateView, so hideFragment depends on onCreateView having run first.
     */
    private SessionListFragment callFragment;
    private LinearLayout root;
    private ImageView btnMessageID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation and colours the host activity's window, not just this
        // fragment's area.
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.main_message_view, container, false);
        root=(LinearLayout)viewLayout.findViewById(R.id.root);
        btnMessageID=(ImageView) viewLayout.findViewById(R.id.btnMessageID);
        btnMessageID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),CallBookActivity.class);
                startActivity(intent);
            }
        });
        viewLayout.findViewById(R.id.tv_message_around).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),NeighbourAroundActivity.class);
                startActivity(intent);
            }
        });
        viewLayout.findViewById(R.id.tv_message_radar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),NeighbourRadarActivity.class);
                startActivity(intent);
            }
        });
        // The session list is added through this fragment's child fragment manager into R.id.root,
        // and an existing instance is reused when this view is created again.
        FragmentManager fmanager = getChildFragmentManager();
        // Looking up by the container id finds whatever child was added into R.id.root, including
        // one the child manager restored.
        callFragment = (SessionListFragment) fmanager.findFragmentById(R.id.root);
        if (callFragment == null) {
            FragmentTransaction transaction = fmanager.beginTransaction();
            callFragment = new SessionListFragment();
            transaction.add(R.id.root, callFragment);
            // commitAllowingStateLoss does not throw if the host state is already saved. The add
            // is queued rather than executed here, so the child's view appears after onCreateView
            // returns.
            transaction.commitAllowingStateLoss();
        }
        return viewLayout;
    }

    /**
     * Only invokes the child's onHiddenChanged callback directly; no fragment transaction hides or
     * detaches the child's view.
     */
    public void hideFragment(){

        callFragment.onHiddenChanged(true);

    }

}
