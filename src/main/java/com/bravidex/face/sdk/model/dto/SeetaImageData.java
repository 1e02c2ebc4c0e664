/*
 * Raw image handed to the native detect, mark, crop and extract calls.
 */
package com.bravidex.face.sdk.model.dto;

/**
 * 图片描述
 * 
 */
public class SeetaImageData {
    public int width;
    public int height;
    public int channels;
    /**
     * 图片数据
     */
    public byte[] data;
}
