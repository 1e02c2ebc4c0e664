/*
 * Face box returned by detect, with its detection score; mark and maskDetect also take one.
 */
package com.bravidex.face.sdk.model.dto;

/**
 * 人脸框
 * 
 */
public class SeetaRect {
    public int x;
    public int y;
    public int width;
    public int height;
    public float score;

    /**
     * 区域宽度
     * @return 宽度
     */
    public int getWidth(){
        return  width;
    }
}
