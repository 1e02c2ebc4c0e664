/*
 * Pairs a face rectangle with cropped image bytes; cropFaces returns arrays of it.
 */
package com.bravidex.face.sdk.model.dto;

/**
 * 人脸框
 * 
 */
public class FaceCorpResult extends SeetaRect {

    public byte[] data;
}
