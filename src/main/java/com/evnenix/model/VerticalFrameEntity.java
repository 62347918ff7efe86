package com.evnenix.model;

/**
 * The answer of the frame API (ApiInterface.getVerticalFrame); its body is not read.
 */
public class VerticalFrameEntity {
}
