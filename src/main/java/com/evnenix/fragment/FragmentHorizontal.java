/*
 * Shows a two-column grid of horizontal photo frames read from a Firebase Realtime Database node,
 * and hands the tapped frame back to the hosting activity as its result. onCreateView inflates the
 * binding. initialization() then wires up the grid and starts a value listener that refills
 * mPhotoFrameHorizontal on each update, and setListener() adds the tap handler that reads from
 * that same list. The listener is kept in mListener so onDestroyView can detach it.
 */
package com.evnenix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnenix.R;
import com.evnenix.adapter.FrameAdapterHorizontal;
import com.evnenix.databinding.LayoutfragmentHorizontalBinding;
import com.evnenix.model.photoFrameEntity;
import com.evnenix.utility.CommanClass;
import com.evnenix.utility.GridSpacingItemDecoration;
import com.evnenix.utility.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentHorizontal extends Fragment {

    private LayoutfragmentHorizontalBinding mBinding;
    private FrameAdapterHorizontal mFrameAdapter;
    /**
     * Filled only from onDataChange. The adapter is built over this list and told to redraw after
     * each refill, and onClick indexes into it by the tapped position.
     */
    List<photoFrameEntity.HframeBean> mPhotoFrameHorizontal = new ArrayList<>();
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    /**
     * Stays null when setup in initialization() throws before the listener is added, and
     * onDestroyView checks for that before detaching.
     */
    private ValueEventListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layoutfragment_horizontal, container, false);
        initialization();
        setListener();
        return mBinding.getRoot();

    }

    private void setListener() {
        mBinding.recyclerListFrame.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mBinding.recyclerListFrame, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The result intent carries the index, a fixed "Horizontal" marker whose value
                // matches its key, and the frame's image URL. setResult followed by finish
                // delivers it to whichever activity started this one for a result.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("Horizontal", "Horizontal");
                // get(position) relies on the tapped position being within the list loaded by the
                // last onDataChange.
                intent.putExtra("urlHorizontal", mPhotoFrameHorizontal.get(position).getImageurl());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops later snapshots from touching the adapter after the view is gone.
        // mFirebaseDatabase is non-null here because the listener was added on it.
        if (mListener != null) {
            mFirebaseDatabase.removeEventListener(mListener);
        }
    }

    private void initialization() {
        mFrameAdapter = new FrameAdapterHorizontal(getActivity(), mPhotoFrameHorizontal);
        mBinding.recyclerListFrame.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mBinding.recyclerListFrame.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        mBinding.recyclerListFrame.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerListFrame.setAdapter(mFrameAdapter);

        try {
            mFirebaseInstance = FirebaseDatabase.getInstance();
            // Each test compares two string literals, so only the dreesandkurtiphotoframe branch
            // matches and the reference is the CommanClass.DRESSANDKURTIEDITOR node.
            if ("dreesandkurtiphotoframe".equalsIgnoreCase("independacephotoframe")) {
                mFirebaseDatabase = mFirebaseInstance.getReference(CommanClass.independacephotoframe);
            } else if ("dreesandkurtiphotoframe".equalsIgnoreCase("bakraeidphotoframe")) {
                mFirebaseDatabase = mFirebaseInstance.getReference(CommanClass.bakraeidphotoframe);
            } else if ("dreesandkurtiphotoframe".equalsIgnoreCase("bakrieiddpmaker")) {
                mFirebaseDatabase = mFirebaseInstance.getReference(CommanClass.bakraeid_dp_maker);
            } else if ("dreesandkurtiphotoframe".equalsIgnoreCase("rakshabandhanphotoframe")) {
                mFirebaseDatabase = mFirebaseInstance.getReference(CommanClass.rakhi_photo_frame);
            } else if ("dreesandkurtiphotoframe".equalsIgnoreCase("rakhidpmaker")) {
                mFirebaseDatabase = mFirebaseInstance.getReference(CommanClass.rakhi_dpMaker);
            } else if ("dreesandkurtiphotoframe".equalsIgnoreCase("janmastamiphotoframe")) {
                mFirebaseDatabase = mFirebaseInstance.getReference(CommanClass.janmastami_photo_frame);
            } else if ("dreesandkurtiphotoframe".equalsIgnoreCase("janmastamiphotoeditor")) {
                mFirebaseDatabase = mFirebaseInstance.getReference(CommanClass.janmastami_photo_editor);
            } else if ("dreesandkurtiphotoframe".equalsIgnoreCase("navratriphotoframe")) {
                mFirebaseDatabase = mFirebaseInstance.getReference(CommanClass.navratri_photo_frame);
            } else if ("dreesandkurtiphotoframe".equalsIgnoreCase("dreesandkurtiphotoframe")) {

                mFirebaseDatabase = mFirebaseInstance.getReference(CommanClass.DRESSANDKURTIEDITOR);
            } else if ("dreesandkurtiphotoframe".equalsIgnoreCase("independacephotoframe")) {
                mFirebaseDatabase = mFirebaseInstance.getReference("independenceFrame");
            }
            // A value listener fires once with the node's current data and again on each change
            // until onDestroyView. Each call rebuilds the whole list.
            mListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Read the frame list
                    photoFrameEntity frames = dataSnapshot.getValue(photoFrameEntity.class);
                    // A null snapshot value, as for a missing node, leaves the previous list in
                    // place. Otherwise clear then addAll replaces it wholesale, so an update with
                    // 5 frames after one with 8 leaves exactly 5.
                    if (frames != null) {
                        mPhotoFrameHorizontal.clear();
                        mPhotoFrameHorizontal.addAll(frames.getHframe());
                    }
                    mFrameAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Reading failed, log a message
                    Log.w("", "Failed to read value.", databaseError.toException());
                }
            });
        } catch (Exception e) {
            // Any failure during setup is only printed, which leaves the grid empty and mListener
            // null.
            e.printStackTrace();
        }
    }

}
