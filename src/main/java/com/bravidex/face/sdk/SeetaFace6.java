package com.bravidex.face.sdk;

import com.bravidex.face.sdk.model.dto.FaceCorpResult;
import com.bravidex.face.sdk.model.dto.PredictImageResult;
import com.bravidex.face.sdk.model.dto.SeetaImageData;
import com.bravidex.face.sdk.model.dto.SeetaPointF;
import com.bravidex.face.sdk.model.dto.SeetaRect;
import com.bravidex.face.sdk.model.enmu.SeetaDevice;

/**
 * 人脸核心功能
 *
 */
public class SeetaFace6 {

    static {
        System.loadLibrary("SeetaFace6JNI");
    }

    /**
     * 模型初始化
     * 
     * @param model_path
     * @param device
     * @param id
     * @return
     */
    public native boolean initModel(String model_path, SeetaDevice device, int id);

    /**
     * 人脸检测
     * 
     * @param imageData
     * @return
     */
    public native SeetaRect[] detect(SeetaImageData imageData);

    /**
     * 人脸关键点检测
     * 
     * @param image
     * @param face
     * @return
     */
    public native SeetaPointF[] mark(SeetaImageData image, SeetaRect face);

    /**
     * 人脸估年龄
     * 
     * @param image
     * @param points
     * @return
     */
    public native int predictAgeWithCrop(SeetaImageData image, SeetaPointF[] points);

    /**
     * 人脸识别性别
     * 
     * @param image
     * @param points
     * @return
     */
    public native int predictGenderWithCrop(SeetaImageData image, SeetaPointF[] points);

    /**
     * 人脸口罩检测
     * 
     * @param image
     * @param face
     * @return
     */
    public native boolean maskDetect(SeetaImageData image, SeetaRect face);

    /**
     * 人脸相似度检测
     * 
     * @param image
     * @param anotherImage
     * @return
     */
    public native float compare(SeetaImageData image, SeetaImageData anotherImage);

    /**
     * 图片裁剪人脸
     * 
     * @param image
     * @return null-则无脸
     */
    public native byte[][] crop(SeetaImageData image);

    /**
     * 图片裁剪人脸
     * 
     * @param image
     * @return null-则无脸
     */
    public native FaceCorpResult[] cropFaces(SeetaImageData image);

    /**
     * 人脸提特征
     * 
     * @param face_data 裁剪人脸
     * @return null-则无脸
     */
    public native float[] extractCroppedFace(byte[] face_data);

    /**
     * 人脸提特征
     * 
     * @param image
     * @return null-则无脸
     */
    public native float[] extractMaxFace(SeetaImageData image);

    /**
     * 计算相似度
     * 
     * @param left
     * @param right
     * @return
     */
    public native float calculateSimilarity(float[] left, float[] right);


    /**
     * 图片信息凭证化
     * 
     * @param image
     * @return null-则无脸
     */
    public native PredictImageResult predictImage(SeetaImageData image);

}
