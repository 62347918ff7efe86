package com.evnenix.utility;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnenix.R;

/**
 * The database nodes that hold each occasion's frames, and the loading dialog of the frame grids.
 */
public class CommanClass {
    public static final String DRESSANDKURTIEDITOR = "dressAndKurtiEditor";
    public static final String independacephotoframe = "independenceFrame";
    public static final String bakraeidphotoframe = "bakraEidFrame";
    public static final String bakraeid_dp_maker = "bakraEidDpMaker";
    public static final String rakhi_photo_frame = "rakhiFrame";
    public static final String rakhi_dpMaker = "rakhiDpMaker";
    public static final String janmastami_photo_frame = "janmastamiFrame";
    public static final String janmastami_photo_editor = "janmastamiEditor";
    public static final String navratri_photo_frame = "navratriFrame";

    /** A loading dialog, not yet shown. */
    public static ProgressDialog getLoading(Context context) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(context.getString(R.string.loading));
        pd.setCancelable(false);
        return pd;
    }
}
