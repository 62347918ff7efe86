/*
 * Shows a three-column grid of vertical photo frames loaded from a Firebase Realtime Database
 * node, with a loading dialog until the first result, and returns the tapped frame to the starting
 * activity. onCreateView initializes Firebase. initialization() then configures the grid, shows
 * the dialog and attaches a value listener that refills mPhotoFrameEntities and dismisses the
 * dialog, and setListener() adds the tap handler that reads from that list. The dialog and
 * listener live in fields so onDestroyView can dismiss and detach them. getCategoryList issues a
 * Retrofit request for a folder and page and uses the same dialog field.
 */
package com.evnenix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnenix.R;
import com.evnenix.adapter.FrameAdapter;
import com.evnenix.callback.ApiClient;
import com.evnenix.callback.ApiInterface;
import com.evnenix.databinding.LayoutfragmentverticalBinding;
import com.evnenix.model.VerticalFrameEntity;
import com.evnenix.model.photoFrameEntity;
import com.evnenix.utility.CommanClass;
import com.evnenix.utility.GridSpacingItemDecoration;
import com.evnenix.utility.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentVertical extends Fragment {
    LayoutfragmentverticalBinding mBinding;
    /**
     * Refilled in place by onDataChange and read by onClick at the tapped index.
     */
    List<photoFrameEntity.VframeBean> mPhotoFrameEntities = new ArrayList<>();
    FrameAdapter mFrameAdapter;
    /**
     * Shared by initialization() and getCategoryList(). Each assigns a new dialog, so the field
     * holds only the latest one and onDestroyView dismisses just that one.
     */
    private ProgressDialog pd;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private ValueEventListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layoutfragmentvertical, container, false);
        // Runs before initialization(), which calls FirebaseDatabase.getInstance() on the default
        // app.
        FirebaseApp.initializeApp(getActivity());
        initialization();
        setListener();
        return mBinding.getRoot();

    }

    private void setListener() {
        mBinding.recyclerListFrame.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mBinding.recyclerListFrame, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The extras are the index, a "Vertical" marker and the frame's image URL under
                // urlvertical. setResult followed by finish hands them to the activity that
                // started this one for a result.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("Vertical", "Vertical");
                intent.putExtra("urlvertical", mPhotoFrameEntities.get(position).getImageurl());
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
        // Detaching keeps later snapshots from reaching the adapter after the view is gone, and
        // dismissing avoids leaving a dialog attached to the activity window.
        if (mListener != null) {
            mFirebaseDatabase.removeEventListener(mListener);
        }
        if (pd != null) {
            pd.dismiss();
        }
    }

    private void initialization() {
        mFrameAdapter = new FrameAdapter(getActivity(), mPhotoFrameEntities);
        mBinding.recyclerListFrame.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mBinding.recyclerListFrame.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        mBinding.recyclerListFrame.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerListFrame.setAdapter(mFrameAdapter);

        try {
            // The dialog is shown before the read starts and closed in onDataChange or
            // onCancelled, whichever arrives first.
            pd = CommanClass.getLoading(getActivity());
            pd.show();
            mFirebaseInstance = FirebaseDatabase.getInstance();
            // Each test compares two string literals, so only the dreesandkurtiphotoframe branch
            // matches and the reference is the CommanClass.DRESSANDKURTIEDITOR node, the same one
            // FragmentHorizontal reads.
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
            // This listener fires with the current data and again on each change until
            // onDestroyView, so onDataChange can run many times. Each run dismisses the same dialog.
            mListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Read the frame list
                    photoFrameEntity frames = dataSnapshot.getValue(photoFrameEntity.class);
                    // When the node has no value the old list stays. Otherwise clear then addAll
                    // swaps in the Vframe entries, so 12 frames replacing 9 leaves exactly 12.
                    if (frames != null) {
                        mPhotoFrameEntities.clear();
                        mPhotoFrameEntities.addAll(frames.getVframe());
                    }
                    mFrameAdapter.notifyDataSetChanged();
                    // Later updates dismiss the same, already closed dialog again, which a Dialog
                    // tolerates.
                    if (pd != null) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Closing the dialog first means a failed read does not leave the spinner
                    // showing.
                    if (pd != null) {
                        pd.dismiss();
                    }
                    // Reading failed, log a message
                    Log.w("", "Failed to read value.", databaseError.toException());
                }
            });
        } catch (Exception e) {
            // A setup failure is only printed. mListener stays null, and the dialog may still be
            // showing until onDestroyView dismisses it.
            e.printStackTrace();
        }
    }

    /**
     * Replaces pd with a new dialog, then enqueues the request asynchronously with the folder id,
     * the fixed "1" argument and pageno. Both callbacks close the dialog.
     */
    private void getCategoryList(String folderid, int pageno) {
        pd = CommanClass.getLoading(getActivity());
        pd.show();
        ApiInterface commonApi = ApiClient.getClient().create(ApiInterface.class);
        Call<VerticalFrameEntity> call = commonApi.getVerticalFrame(folderid, "1", pageno);

        call.enqueue(new Callback<VerticalFrameEntity>() {
            @Override
            public void onResponse(Call<VerticalFrameEntity> call, Response<VerticalFrameEntity> response) {
                // in this method we will get the response from API

                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<VerticalFrameEntity> call, Throwable t) {
                // Shows the failure's localized message briefly before closing the dialog.
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }

}
