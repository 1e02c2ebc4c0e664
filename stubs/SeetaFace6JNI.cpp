// Plain stand-in for the SeetaFace6 engine and its models, which can't be had here (see README).
#include <jni.h>
#include <cmath>
#include <vector>
#include <unistd.h>

#define NAME(name) Java_com_bravidex_face_sdk_SeetaFace6_##name
#define FN(type, name) extern "C" JNIEXPORT type JNICALL NAME(name)
#define GET(Type, sig, o, name) env->Get##Type##Field(o, env->GetFieldID(env->GetObjectClass(o), name, sig))
#define SET(Type, sig, o, name, value) env->Set##Type##Field(o, env->GetFieldID(env->GetObjectClass(o), name, sig), value)
#define DTO(name) env->AllocObject(env->FindClass("com/bravidex/face/sdk/model/dto/" name))

typedef std::vector<unsigned char> Bytes;

static Bytes getBytes(JNIEnv *env, jobject array) {
    Bytes b(env->GetArrayLength((jarray) array));
    env->GetByteArrayRegion((jbyteArray) array, 0, b.size(), (jbyte *) b.data());
    return b;
}

static jbyteArray newBytes(JNIEnv *env, const Bytes &b) {
    jbyteArray a = env->NewByteArray(b.size());
    env->SetByteArrayRegion(a, 0, b.size(), (const jbyte *) b.data());
    return a;
}

// score 为 0 则无脸
struct Image {
    int width, height, channels, x, y, w, h;
    float score;
    Bytes data;

    int brightness(int px, int py) const {
        int sum = 0;
        for (int k = 0; k < channels; k++) sum += data[(py * width + px) * channels + k];
        return sum / channels;
    }

    Bytes crop() const {
        Bytes out(256 * 256 * 3);
        for (size_t i = 0; i < out.size(); i++)
            out[i] = data[((y + i / 768 * h / 256) * width + x + i / 3 % 256 * w / 256) * channels + i % 3 % channels];
        return out;
    }
};

static Image readImage(JNIEnv *env, jobject o) {
    Image im{GET(Int, "I", o, "width"), GET(Int, "I", o, "height"), GET(Int, "I", o, "channels")};
    im.data = getBytes(env, GET(Object, "[B", o, "data"));
    int left = im.width, top = im.height, right = -1, bottom = -1, n = 0;
    for (int y = 0; y < im.height; y++)
        for (int x = 0; x < im.width; x++)
            if (im.brightness(x, y) > 64)
                n++, left = std::min(left, x), top = std::min(top, y), right = std::max(right, x), bottom = std::max(bottom, y);
    if (n) im.x = left, im.y = top, im.w = right - left + 1, im.h = bottom - top + 1, im.score = (float) n / (im.w * im.h);
    return im;
}

static jfloatArray features(JNIEnv *env, const Bytes &data) {
    float b[1024] = {}, mean = 0, norm = 0;
    for (size_t i = 0; i < data.size(); i++) b[i * 1024 / data.size()] += data[i];
    for (float v : b) mean += v / 1024;
    for (float &v : b) v -= mean, norm += v * v;
    for (float &v : b) v = norm > 0 ? v / std::sqrt(norm) : 0;
    jfloatArray a = env->NewFloatArray(1024);
    env->SetFloatArrayRegion(a, 0, 1024, b);
    return a;
}

static jobjectArray faces(JNIEnv *env, const Image &im, jobject o) {
    SET(Int, "I", o, "x", im.x);
    SET(Int, "I", o, "y", im.y);
    SET(Int, "I", o, "width", im.w);
    SET(Int, "I", o, "height", im.h);
    SET(Float, "F", o, "score", im.score);
    return env->NewObjectArray(im.score > 0, env->GetObjectClass(o), o);
}

FN(jboolean, initModel)(JNIEnv *env, jobject, jstring model_path, jobject, jint) {
    const char *path = env->GetStringUTFChars(model_path, nullptr);
    jboolean found = !access(path, F_OK);
    env->ReleaseStringUTFChars(model_path, path);
    return found;
}

FN(jobjectArray, detect)(JNIEnv *env, jobject, jobject image) {
    return faces(env, readImage(env, image), DTO("SeetaRect"));
}

FN(jobjectArray, crop)(JNIEnv *env, jobject, jobject image) {
    Image im = readImage(env, image);
    if (!im.score) return nullptr;
    jbyteArray face = newBytes(env, im.crop());
    return env->NewObjectArray(1, env->GetObjectClass(face), face);
}

FN(jobjectArray, cropFaces)(JNIEnv *env, jobject, jobject image) {
    Image im = readImage(env, image);
    if (!im.score) return nullptr;
    jobject face = DTO("FaceCorpResult");
    SET(Object, "[B", face, "data", newBytes(env, im.crop()));
    return faces(env, im, face);
}

FN(jfloatArray, extractCroppedFace)(JNIEnv *env, jobject, jbyteArray face_data) {
    return features(env, getBytes(env, face_data));
}

FN(jfloatArray, extractMaxFace)(JNIEnv *env, jobject, jobject image) {
    Image im = readImage(env, image);
    return im.score ? features(env, im.crop()) : nullptr;
}

FN(jfloat, calculateSimilarity)(JNIEnv *env, jobject, jfloatArray left, jfloatArray right) {
    jsize length = env->GetArrayLength(left);
    std::vector<float> a(length), b(length);
    env->GetFloatArrayRegion(left, 0, length, a.data());
    env->GetFloatArrayRegion(right, 0, length, b.data());
    float sum = 0;
    for (int i = 0; i < length; i++) sum += a[i] * b[i];
    return sum;
}

FN(jfloat, compare)(JNIEnv *env, jobject self, jobject image, jobject anotherImage) {
    jfloatArray left = NAME(extractMaxFace)(env, self, image), right = NAME(extractMaxFace)(env, self, anotherImage);
    return left && right ? NAME(calculateSimilarity)(env, self, left, right) : 0;
}

FN(jobject, predictImage)(JNIEnv *env, jobject, jobject image) {
    Image im = readImage(env, image);
    if (!im.score) return nullptr;
    float clarity = 0;
    for (int y = im.y; y < im.y + im.h; y++)
        for (int x = im.x; x < im.x + im.w; x++) clarity += im.brightness(x, y) / 255.0f;
    clarity /= im.w * im.h;
    jobject result = DTO("PredictImageResult");
    SET(Int, "I", result, "status", clarity < 0.3f ? 2 : im.score >= 0.8f ? 0 : 1);
    SET(Float, "F", result, "clarity", clarity);
    SET(Float, "F", result, "reality", im.score);
    SET(Object, "[B", result, "picture", newBytes(env, im.crop()));
    return result;
}

FN(jobjectArray, mark)(JNIEnv *env, jobject, jobject, jobject face) {
    const double at[] = {0.3, 0.35, 0.7, 0.35, 0.5, 0.55, 0.35, 0.75, 0.65, 0.75};
    jobject point = DTO("SeetaPointF");
    jobjectArray points = env->NewObjectArray(5, env->GetObjectClass(point), nullptr);
    for (int i = 0; i < 5; i++, point = DTO("SeetaPointF")) {
        SET(Double, "D", point, "x", GET(Int, "I", face, "x") + at[i * 2] * GET(Int, "I", face, "width"));
        SET(Double, "D", point, "y", GET(Int, "I", face, "y") + at[i * 2 + 1] * GET(Int, "I", face, "height"));
        env->SetObjectArrayElement(points, i, point);
    }
    return points;
}

static int noseBrightness(JNIEnv *env, jobject image, jobjectArray points) {
    jobject nose = env->GetObjectArrayElement(points, 2);
    return readImage(env, image).brightness(GET(Double, "D", nose, "x"), GET(Double, "D", nose, "y"));
}

FN(jint, predictAgeWithCrop)(JNIEnv *env, jobject, jobject image, jobjectArray points) {
    return noseBrightness(env, image, points) * 100 / 255;
}

FN(jint, predictGenderWithCrop)(JNIEnv *env, jobject, jobject image, jobjectArray points) {
    return noseBrightness(env, image, points) > 127;
}

FN(jboolean, maskDetect)(JNIEnv *env, jobject, jobject image, jobject face) {
    return readImage(env, image).brightness(GET(Int, "I", face, "x") + GET(Int, "I", face, "width") / 2, GET(Int, "I", face, "y") + GET(Int, "I", face, "height") * 3 / 4) <= 64;
}
