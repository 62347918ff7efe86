/*
 * Gson fills these fields by reflection, so the field names must match the JSON keys. The hframe
 * and vframe arrays become lists of beans, each holding one imageurl string, and a key missing
 * from the JSON leaves its list null.
 */
package com.evnenix.model;

import java.util.List;

/**
 * The frames of one database node, as mapped from {"hframe": [{"imageurl": ...}], "vframe": [...]}.
 */
public class photoFrameEntity {
    private List<HframeBean> hframe;
    private List<VframeBean> vframe;

    public List<HframeBean> getHframe() {
        return hframe;
    }

    public List<VframeBean> getVframe() {
        return vframe;
    }

    public static class HframeBean {
        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }
    }

    public static class VframeBean {
        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }
    }
}
