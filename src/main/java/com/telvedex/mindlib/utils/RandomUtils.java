package com.telvedex.mindlib.utils;

import java.util.Random;

import org.apache.commons.lang.RandomStringUtils;

public class RandomUtils {
    /**
     * 生成指定范围内的随机整数
     *
     * @param min 最小值
     * @param max 最大值
     * @return 随机数
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();
        // Both ends are inclusive: randomInt(3, 5) yields 3, 4 or 5. If max is below min, the
        // bound becomes 1 and min is returned.
        return random.nextInt(Math.max(1, max - min + 1)) + min;
    }

    /**
     * 生成指定长度的字母和数字的随机组合
     *
     * @param count 长度
     * @return 字符串
     */
    public static String randomAlphanumeric(int count) {
        return RandomStringUtils.randomAlphanumeric(count);
    }
}
