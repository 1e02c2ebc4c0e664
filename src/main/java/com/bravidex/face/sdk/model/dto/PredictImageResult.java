package com.bravidex.face.sdk.model.dto;

/**
 * 图片信息凭证化
 *
 */
public class PredictImageResult {

    // 状态
    public int status;

    // 清晰度
    public float clarity;

    // 真实度
    public float reality;

    // 图片
    public byte[] picture;

}
