package com.bravidex.face.sdk.model.dto;

/**
 * 识别结果
 *
 */
public class RecognizeResult {
    // 索引
    public int index;
    // 相似度
    public float similar;
}
