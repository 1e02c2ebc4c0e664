/*
 * Maps integer anti-spoofing codes to named outcomes, each with a readable description.
 */
package com.bravidex.face.sdk.model.enmu;

/**
 * 人脸防伪判断
 *
 */
public enum FaceAntiSpoofingStatus {
    REAL(0, "真实人脸"),

    SPOOF(1, "攻击人脸"),

    FUZZY(2, "无法判断"),

    DETECTING(3, "正在检测");

    private final int status;
    private final String desc;

    private FaceAntiSpoofingStatus(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans the four constants for a matching code, so valueOf(2) gives FUZZY; any code outside 0
     * to 3 throws IllegalArgumentException instead of returning null.
     */
    public static FaceAntiSpoofingStatus valueOf(int status) {
        for (FaceAntiSpoofingStatus value : FaceAntiSpoofingStatus.values()) {
            if (value.status == status) {
                return value;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + status + "]");
    }
}
