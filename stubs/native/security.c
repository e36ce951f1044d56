/*
 * Stand-in for the native library "security" that utils/safety/JNISafeUtils loads. The real
 * library holds the app's keys and is not part of this tree, nor served anywhere. This one holds
 * no key: every key comes from a setting (a Java system property, else an environment variable)
 * that the tests and the start command supply; the backend stand-in reads the same settings.
 *
 *   getSecretKey          mindlib.security.clientKey  / MINDLIB_CLIENT_KEY
 *   getSafeSign (HMAC key) mindlib.security.signKey   / MINDLIB_SIGN_KEY
 *   getServerEncryptKey   mindlib.security.serverKey  / MINDLIB_SERVER_KEY  (AES, 16/24/32 chars)
 *   getServerEncryptIV    mindlib.security.serverIv   / MINDLIB_SERVER_IV   (16 chars)
 *   getSPEncryptKey       mindlib.security.spKey      / MINDLIB_SP_KEY      (DES, >= 8 chars)
 *   getSPEncryptIV        mindlib.security.spIv       / MINDLIB_SP_IV       (8 chars)
 *
 * md5(msg) is the lowercase hex MD5 of the UTF-8 text. getSafeSign(path, timestamp, nonce) is the
 * lowercase hex HMAC-SHA256 of "path\ntimestamp\nnonce" under the signing key.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define ROTL(x, n) (((x) << (n)) | ((x) >> (32 - (n))))
#define ROTR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

/* ---- MD5 (RFC 1321) ---- */
static void md5(const uint8_t *msg, size_t len, uint8_t out[16]) {
    static const uint32_t K[64] = {
        0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
        0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
        0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
        0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
        0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
        0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
        0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
        0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391};
    static const uint8_t S[64] = {7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
        5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 4, 11, 16, 23, 4, 11, 16, 23,
        4, 11, 16, 23, 4, 11, 16, 23, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21};
    uint32_t h[4] = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476};
    size_t total = ((len + 8) / 64 + 1) * 64;
    uint8_t *buf = calloc(total, 1);
    memcpy(buf, msg, len);
    buf[len] = 0x80;
    for (int i = 0; i < 8; i++) buf[total - 8 + i] = (uint8_t) ((uint64_t) len * 8 >> (8 * i));
    for (size_t off = 0; off < total; off += 64) {
        uint32_t w[16], a = h[0], b = h[1], c = h[2], d = h[3];
        for (int i = 0; i < 16; i++)
            w[i] = buf[off + 4 * i] | buf[off + 4 * i + 1] << 8 | buf[off + 4 * i + 2] << 16 | (uint32_t) buf[off + 4 * i + 3] << 24;
        for (int i = 0; i < 64; i++) {
            uint32_t f;
            int g;
            if (i < 16) { f = (b & c) | (~b & d); g = i; }
            else if (i < 32) { f = (d & b) | (~d & c); g = (5 * i + 1) % 16; }
            else if (i < 48) { f = b ^ c ^ d; g = (3 * i + 5) % 16; }
            else { f = c ^ (b | ~d); g = (7 * i) % 16; }
            uint32_t t = d;
            d = c;
            c = b;
            b = b + ROTL(a + f + K[i] + w[g], S[i]);
            a = t;
        }
        h[0] += a; h[1] += b; h[2] += c; h[3] += d;
    }
    free(buf);
    for (int i = 0; i < 16; i++) out[i] = (uint8_t) (h[i / 4] >> (8 * (i % 4)));
}

/* ---- SHA-256 (FIPS 180-4) and HMAC (RFC 2104) ---- */
static void sha256(const uint8_t *msg, size_t len, uint8_t out[32]) {
    static const uint32_t K[64] = {
        0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
        0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
        0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
        0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
        0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
        0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
        0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
        0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2};
    uint32_t h[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    size_t total = ((len + 8) / 64 + 1) * 64;
    uint8_t *buf = calloc(total, 1);
    memcpy(buf, msg, len);
    buf[len] = 0x80;
    for (int i = 0; i < 8; i++) buf[total - 1 - i] = (uint8_t) ((uint64_t) len * 8 >> (8 * i));
    for (size_t off = 0; off < total; off += 64) {
        uint32_t w[64], v[8];
        for (int i = 0; i < 16; i++)
            w[i] = (uint32_t) buf[off + 4 * i] << 24 | buf[off + 4 * i + 1] << 16 | buf[off + 4 * i + 2] << 8 | buf[off + 4 * i + 3];
        for (int i = 16; i < 64; i++) {
            uint32_t s0 = ROTR(w[i - 15], 7) ^ ROTR(w[i - 15], 18) ^ (w[i - 15] >> 3);
            uint32_t s1 = ROTR(w[i - 2], 17) ^ ROTR(w[i - 2], 19) ^ (w[i - 2] >> 10);
            w[i] = w[i - 16] + s0 + w[i - 7] + s1;
        }
        memcpy(v, h, sizeof v);
        for (int i = 0; i < 64; i++) {
            uint32_t t1 = v[7] + (ROTR(v[4], 6) ^ ROTR(v[4], 11) ^ ROTR(v[4], 25)) + ((v[4] & v[5]) ^ (~v[4] & v[6])) + K[i] + w[i];
            uint32_t t2 = (ROTR(v[0], 2) ^ ROTR(v[0], 13) ^ ROTR(v[0], 22)) + ((v[0] & v[1]) ^ (v[0] & v[2]) ^ (v[1] & v[2]));
            memmove(v + 1, v, 7 * sizeof(uint32_t));
            v[4] += t1;
            v[0] = t1 + t2;
        }
        for (int i = 0; i < 8; i++) h[i] += v[i];
    }
    free(buf);
    for (int i = 0; i < 32; i++) out[i] = (uint8_t) (h[i / 4] >> (24 - 8 * (i % 4)));
}

static void hmac_sha256(const uint8_t *key, size_t keyLen, const uint8_t *msg, size_t len, uint8_t out[32]) {
    uint8_t k[64] = {0}, inner[32];
    if (keyLen > 64) sha256(key, keyLen, k); else memcpy(k, key, keyLen);
    uint8_t *buf = malloc(64 + (len > 32 ? len : 32));
    for (int i = 0; i < 64; i++) buf[i] = k[i] ^ 0x36;
    memcpy(buf + 64, msg, len);
    sha256(buf, 64 + len, inner);
    for (int i = 0; i < 64; i++) buf[i] = k[i] ^ 0x5c;
    memcpy(buf + 64, inner, 32);
    sha256(buf, 96, out);
    free(buf);
}

static jstring hex(JNIEnv *env, const uint8_t *bytes, int n) {
    char text[65];
    for (int i = 0; i < n; i++) {
        text[2 * i] = "0123456789abcdef"[bytes[i] >> 4];
        text[2 * i + 1] = "0123456789abcdef"[bytes[i] & 15];
    }
    text[2 * n] = 0;
    return (*env)->NewStringUTF(env, text);
}

/* Reads a setting as a Java string: the system property first, then the environment variable. */
static jstring setting(JNIEnv *env, const char *property, const char *variable) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    if (value == NULL && getenv(variable) != NULL) value = (*env)->NewStringUTF(env, getenv(variable));
    if (value == NULL) {
        char message[160];
        snprintf(message, sizeof message, "security setting %s (or %s) is not set", property, variable);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), message);
    }
    return value;
}

JNIEXPORT jstring JNICALL Java_com_telvedex_mindlib_utils_safety_JNISafeUtils_md5(JNIEnv *env, jclass cls, jstring msg) {
    if (msg == NULL) return NULL;
    const char *text = (*env)->GetStringUTFChars(env, msg, NULL);
    uint8_t digest[16];
    md5((const uint8_t *) text, strlen(text), digest);
    (*env)->ReleaseStringUTFChars(env, msg, text);
    return hex(env, digest, 16);
}

JNIEXPORT jstring JNICALL Java_com_telvedex_mindlib_utils_safety_JNISafeUtils_getSafeSign(JNIEnv *env, jclass cls,
        jstring path, jstring timestamp, jstring nonce) {
    jstring key = setting(env, "mindlib.security.signKey", "MINDLIB_SIGN_KEY");
    if (key == NULL || path == NULL || timestamp == NULL || nonce == NULL) return NULL;
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    const char *t = (*env)->GetStringUTFChars(env, timestamp, NULL);
    const char *n = (*env)->GetStringUTFChars(env, nonce, NULL);
    size_t len = strlen(p) + strlen(t) + strlen(n) + 2;
    char *message = malloc(len + 1);
    snprintf(message, len + 1, "%s\n%s\n%s", p, t, n);
    uint8_t mac[32];
    hmac_sha256((const uint8_t *) k, strlen(k), (const uint8_t *) message, len, mac);
    free(message);
    (*env)->ReleaseStringUTFChars(env, key, k);
    (*env)->ReleaseStringUTFChars(env, path, p);
    (*env)->ReleaseStringUTFChars(env, timestamp, t);
    (*env)->ReleaseStringUTFChars(env, nonce, n);
    return hex(env, mac, 32);
}

JNIEXPORT jstring JNICALL Java_com_telvedex_mindlib_utils_safety_JNISafeUtils_getSecretKey(JNIEnv *env, jclass cls) {
    return setting(env, "mindlib.security.clientKey", "MINDLIB_CLIENT_KEY");
}

JNIEXPORT jstring JNICALL Java_com_telvedex_mindlib_utils_safety_JNISafeUtils_getServerEncryptKey(JNIEnv *env, jclass cls) {
    return setting(env, "mindlib.security.serverKey", "MINDLIB_SERVER_KEY");
}

JNIEXPORT jstring JNICALL Java_com_telvedex_mindlib_utils_safety_JNISafeUtils_getServerEncryptIV(JNIEnv *env, jclass cls) {
    return setting(env, "mindlib.security.serverIv", "MINDLIB_SERVER_IV");
}

JNIEXPORT jstring JNICALL Java_com_telvedex_mindlib_utils_safety_JNISafeUtils_getSPEncryptKey(JNIEnv *env, jclass cls) {
    return setting(env, "mindlib.security.spKey", "MINDLIB_SP_KEY");
}

JNIEXPORT jstring JNICALL Java_com_telvedex_mindlib_utils_safety_JNISafeUtils_getSPEncryptIV(JNIEnv *env, jclass cls) {
    return setting(env, "mindlib.security.spIv", "MINDLIB_SP_IV");
}
