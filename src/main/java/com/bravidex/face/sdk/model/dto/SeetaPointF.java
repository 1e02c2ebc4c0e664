/*
 * Facial landmark coordinate returned by mark and passed to the age and gender predictors.
 */
package com.bravidex.face.sdk.model.dto;

/**
 * 人脸关键点
 * 
 *
 */
public class SeetaPointF {
    public double x;
    public double y;
}
