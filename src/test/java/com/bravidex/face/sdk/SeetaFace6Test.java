/*
 * Exercises the SeetaFace6 wrapper against synthetic 24 x 24 three-channel images, using its own
 * pass/fail counters instead of a test framework. main chains results between calls: detect's
 * rectangle feeds mark and maskDetect, mark's points feed the age and gender predictors, and
 * crop's output is reused to check cropFaces, feature extraction and predictImage. The exit status
 * is 1 if any check failed.
 */
package com.bravidex.face.sdk;

import java.util.Arrays;

import com.bravidex.face.sdk.model.dto.SeetaImageData;
import com.bravidex.face.sdk.model.enmu.FaceAntiSpoofingStatus;
import com.bravidex.face.sdk.model.enmu.SeetaDevice;

public class SeetaFace6Test {

    /**
     * Shared by check and main; the unknown-status case increments passed directly because there
     * the thrown exception is the success.
     */
    static int passed, failed;

    static void check(String name, boolean ok) {
        if (ok) passed++;
        else { failed++; System.out.println("FAILED " + name); }
    }

    // 24 x 24 黑底上的方块 (8, 8, 16, 16)
    static SeetaImageData image(int base, int span) {
        SeetaImageData image = new SeetaImageData();
        image.width = image.height = 24;
        image.channels = 3;
        image.data = new byte[1728];
        for (int i = 0; i < 1728; i++) {
            // With three bytes per pixel, a row is 72 bytes. For example, i = 600 gives x = 8 and
            // y = 8, the first patterned byte, which the crop check compares with crop[0].
            int x = i / 3 % 24, y = i / 72;
            // Only bytes with x and y at least 8 are set. With span 1 every patterned byte equals
            // base, so image(0, 1) stays all zero.
            if (x >= 8 && y >= 8) image.data[i] = (byte) (base + (x * 7 + y * 13) % span);
        }
        return image;
    }

    public static void main(String[] args) {
        SeetaFace6 sdk = new SeetaFace6();
        SeetaImageData face = image(100, 100), other = image(0, 200), black = image(0, 1);
        // Tries a valid and an invalid model directory, so initModel must return true and then
        // false.
        check("initModel", sdk.initModel(".", SeetaDevice.CPU, 0) && !sdk.initModel("no-such-model", SeetaDevice.CPU, 0));
        var rect = sdk.detect(face)[0];
        check("detect", rect.x == 8 && rect.height == 16 && rect.score == 1 && sdk.detect(black).length == 0);
        var points = sdk.mark(face, rect);
        check("mark", points.length == 5 && points[2].x == 16 && points[3].y == 20);
        check("predictAgeWithCrop", sdk.predictAgeWithCrop(face, points) == 47);
        check("predictGenderWithCrop", sdk.predictGenderWithCrop(image(200, 1), points) == 1 && sdk.predictGenderWithCrop(face, points) == 0);
        check("maskDetect", !sdk.maskDetect(face, rect) && sdk.maskDetect(black, rect));
        var crop = sdk.crop(face)[0];
        check("crop", crop.length == 196608 && crop[0] == face.data[600] && sdk.crop(black) == null);
        check("cropFaces", Arrays.equals(sdk.cropFaces(face)[0].data, crop) && sdk.cropFaces(black) == null);
        var features = sdk.extractCroppedFace(crop);
        check("extractCroppedFace", Math.abs(sdk.calculateSimilarity(features, features) - 1) < 1e-4);
        check("extractMaxFace", Arrays.equals(sdk.extractMaxFace(face), features) && sdk.extractMaxFace(black) == null);
        // {1, 2} and {3, 4} must give 1*3 + 2*4 = 11, a dot product with no normalisation.
        check("calculateSimilarity", sdk.calculateSimilarity(new float[] {1, 2}, new float[] {3, 4}) == 11);
        check("compare", sdk.compare(face, face) > 0.99 && sdk.compare(face, other) < 0.9 && sdk.compare(face, black) == 0);
        var result = sdk.predictImage(face);
        check("predictImage", result.status == 0 && sdk.predictImage(image(65, 10)).status == 2 && sdk.predictImage(other).status == 1
                && Arrays.equals(result.picture, crop) && sdk.predictImage(black) == null);
        check("valueOf", FaceAntiSpoofingStatus.valueOf(2) == FaceAntiSpoofingStatus.FUZZY);
        try {
            // valueOf must throw IllegalArgumentException here; returning normally records a
            // failure.
            FaceAntiSpoofingStatus.valueOf(9);
            check("valueOf unknown", false);
        } catch (IllegalArgumentException e) {
            passed++;
        }
        System.out.println(passed + " passed, " + failed + " failed");
        System.exit(failed == 0 ? 0 : 1);
    }
}
