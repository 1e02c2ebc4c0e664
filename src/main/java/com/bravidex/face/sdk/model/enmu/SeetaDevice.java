/*
 * Chooses the compute device for initModel; getValue gives the integer code each constant carries.
 */
package com.bravidex.face.sdk.model.enmu;

public enum SeetaDevice {

    AUTO(0),

    CPU(1),

    GPU(2);

    private final int value;

    private SeetaDevice(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
