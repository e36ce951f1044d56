/*
 * Stores string values as one file per key in a directory and keeps the directory under a
 * file-count and byte limit by deleting the least recently used files. openDir hands out one
 * DiskCache per directory and process id. Each DiskCache owns an LruFileStore that tracks sizes,
 * counts and last-use times, while EntryCodec adds and checks an optional expiry header. putString
 * deletes any old file, writes the new one and then commits it, which is where eviction happens.
 * getString touches the file, reads it, and removes it once its header shows it has expired.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;

import java.util.Collections;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 按文件保存字符串的磁盘缓存，超出数量或大小时淘汰最早使用的文件
 */
public class DiskCache {
    /**
     * Keyed by absolute path plus the process id suffix, and instances stay here for the life of
     * the process, so later calls with other limits get the first instance's limits.
     */
    private static Map<String, DiskCache> cache = new HashMap<>();

    private LruFileStore store;

    /**
     * 得到相应的文件缓存
     *
     * @param dir          保存地址
     * @param maxSize      占据磁盘最大值
     * @param maxCacheItem 单个文件缓存最大数
     */
    public static DiskCache openDir(File dir, long maxSize, int maxCacheItem) {
        DiskCache diskCache = cache.get(dir.getAbsoluteFile() + processSuffix());
        if (null == diskCache) {
            diskCache = new DiskCache(dir, maxSize, maxCacheItem);
            cache.put(dir.getAbsolutePath() + processSuffix(), diskCache);
        }

        return diskCache;
    }

    public static DiskCache openInCacheDir(Context context, String path) {
        // Caps the cache at 50,000,000 bytes with no practical item limit.
        return openDir(new File(context.getCacheDir(), path), 50000000L, Integer.MAX_VALUE);
    }

    /**
     * 为了多个进程使用缓存
     */
    private static String processSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public void clear() {
        store.clearAll();
    }

    private DiskCache(File dir, long maxSize, int maxCacheItem) {
        // The directory must exist before LruFileStore scans it and before writes open files in
        // it; if it cannot be created, construction throws.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new RuntimeException("can't make dirs in "
                        + dir.getAbsolutePath());
            }
        }

        store = new LruFileStore(dir, maxSize, maxCacheItem);
    }

    public String getString(String key) {
        // Touching before reading marks a hit as recently used, so it is not the next file
        // evicted.
        File file = store.touchFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader ins = null;
        try {
            ins = new BufferedReader(new FileReader(file));
            // Lines are rejoined with \n, so a stored \r\n or a final trailing newline does not
            // come back exactly as written.
            String content = "";
            int cursor = 0;
            String line;
            while ((line = ins.readLine()) != null) {
                if (cursor > 0) {
                    content += "\n";
                }
                content += line;
                cursor++;
            }

            // 缓存过期处理
            if (!EntryCodec.isExpired(content)) {
                return EntryCodec.stripTimestamp(content);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (ins != null)
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        // 如果文件过期 移除文件
        remove(key);
        return null;

    }

    /**
     * 写字符串缓存
     *
     * @param content 不能为空
     */
    public void putString(String key, String content) {
        // Deleting first subtracts the old file's size and count, so commitFile below adds the new
        // file without counting the key twice.
        store.deleteByKey(key);
        File file = store.fileFor(key);
        BufferedWriter out = null;

        try {
            out = new BufferedWriter(new FileWriter(file),
                    1024);
            out.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs in finally, so the file is committed even when the write failed part way.
            store.commitFile(file);
        }

    }

    /**
     * 写带有效期（秒）的字符串缓存
     */
    public void putWithExpiry(String key, String content, int expiresInSeconds) {
        // The header goes in front of the content: an expiry of 60 stores the 13-digit write time
        // in millis, a hyphen, 60, a space, then the content.
        putString(key, EntryCodec.wrapWithHeader(expiresInSeconds, content));
    }

    /**
     * 清除缓存
     */
    public boolean remove(String key) {
        return store.deleteByKey(key);
    }

    /**
     * 缓存内容格式：13位时间戳-有效秒数 空格 内容
     */
    private static class EntryCodec {
        private static final char DELIMITER = ' ';
        private static final char HYPHEN = '-';
        private static final String PREFIX = "";

        private static int indexOfByte(byte[] bytes, char ch) {
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == ch) return i;
            }

            return -1;
        }

        private static String stripTimestamp(String content) {
            // Strips everything up to and including the first space only when the header checks
            // pass; otherwise content is returned unchanged.
            return content != null && isValidHeader(content.getBytes()) ? content.substring(content.indexOf(DELIMITER) + 1, content.length()) : content;
        }

        private static String buildHeader(int cacheTimeInSeconds) {
            String timestamp = PREFIX + System.currentTimeMillis();
            // Padding to 13 digits keeps the hyphen at index 13, where isValidHeader looks for it.
            while (timestamp.length() < 13) {
                timestamp = "0" + timestamp;
            }

            return timestamp + HYPHEN + cacheTimeInSeconds + DELIMITER;
        }

        private static byte[] copyRange(byte[] source, int from, int to) {
            byte[] destination;
            int length = to - from;
            if (length < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            destination = new byte[length];

            // Copies no more than the source still holds past from; any remainder of the
            // destination stays zero.
            System.arraycopy(source, from, destination, 0, Math.min(source.length - from, length));
            return destination;
        }

        private static String[] splitHeader(byte[] header) {
            if (isValidHeader(header)) {
                String timestamp = new String(copyRange(header, 0, 13));
                // The expiry digits run from index 14 up to the first space.
                String expire = new String(copyRange(header, 14, indexOfByte(header, DELIMITER)));
                return new String[]{timestamp, expire};
            }

            return null;
        }

        private static boolean isValidHeader(byte[] header) {
            // Requires more than 15 bytes, a hyphen at index 13 and a first space after index 14,
            // which leaves room for at least one expiry character.
            return header != null &&
                    header.length > 15 &&
                    header[13] == HYPHEN &&
                    indexOfByte(header, DELIMITER) > 14;
        }

        private static boolean isExpired(String content) {
            return isExpired(content.getBytes());
        }

        private static boolean isExpired(byte[] content) {
            String[] strings = splitHeader(content);
            if (strings != null && strings.length == 2) {
                String time = strings[0];
                while (time.startsWith("0")) {
                    time = time.substring(1, time.length());
                }

                long timestamp = Long.valueOf(time), expire = Long.valueOf(strings[1]);
                // Example: an entry written at time T with 60 seconds counts as expired once the
                // clock passes T + 60000 ms.
                return System.currentTimeMillis() > timestamp + expire * 1000;
            } else {
                return false;
            }
        }

        private static String wrapWithHeader(int cacheTimeInSeconds, String content) {
            return EntryCodec.buildHeader(cacheTimeInSeconds) + content;
        }
    }

    /**
     * Keeps the total bytes and file count in atomics and each file's last-use time in a
     * synchronized map; it never reads file contents.
     */
    public class LruFileStore {
        protected File dir;

        private final long maxSize;
        private final int maxCount;
        private final AtomicLong currentSize;
        private final AtomicInteger currentCount;

        private final Map<File, Long> lastModified = Collections
                .synchronizedMap(new HashMap<File, Long>());

        /**
         * @param dir direct that the cache file in
         * @param max biggest size have used
         */
        private LruFileStore(File dir, long max, int maxCount) {
            this.dir = dir;
            this.maxSize = max;
            this.maxCount = maxCount;
            this.currentSize = new AtomicLong();
            this.currentCount = new AtomicInteger();
            // Totals start at zero and are replaced with the scan's sums when the background
            // thread finishes.
            scanAsync();

        }

        private void scanAsync() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = dir.listFiles();
                    if (files == null)
                        return;

                    int dirSize = 0;
                    int dirCount = 0;
                    for (File file : files) {
                        dirSize += fileSize(file);
                        dirCount++;
                        // Seeds the LRU map with on-disk modification times, so files already in
                        // the directory can be evicted too.
                        lastModified.put(file, file.lastModified());
                    }
                    currentSize.set(dirSize);
                    currentCount.set(dirCount);
                }
            }).start();
        }

        private long fileSize(File file) {
            return file.length();
        }

        private void clearAll() {
            lastModified.clear();
            currentSize.set(0);
            currentCount.set(0);

            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }

        /**
         * 读写都去直接对应的文件
         */
        private File fileFor(String key) {
            if (key == null) {
                key = "";
            }

            // The file name is the key's decimal hashCode, so keys with equal hash codes share one
            // file.
            File file = new File(dir, "" + key.hashCode());
            return file;
        }

        private File touchFile(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();
            if (file.exists()) {
                // Updating both the disk modification time and the map keeps the order the same as
                // a later scan would see it.
                file.setLastModified(now);
                lastModified.put(file, now);
            }
            return file;
        }

        private void commitFile(File file) {
            // Evicts the oldest files until one more file fits under maxCount; each eviction
            // lowers the count by one.
            while (currentCount.get() + 1 > maxCount) {
                long removeSize = evictOldest();
                currentSize.addAndGet(-removeSize);
                currentCount.addAndGet(-1);
            }

            currentCount.addAndGet(1);
            long fileSize = fileSize(file);

            long cacheSize = currentSize.get();
            // Then evicts until the new file's bytes also fit. For example, with maxSize 100, 90
            // bytes used and a 30-byte file, evictions continue until at most 70 bytes remain.
            while (cacheSize + fileSize > maxSize) {
                long deleteSize = evictOldest();
                cacheSize = currentSize.addAndGet(-deleteSize);
            }
            currentSize.addAndGet(fileSize);

            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            lastModified.put(file, now);

        }

        private boolean deleteByKey(String key) {
            File file = touchFile(key);
            // The size is read before deleting because File.length reports 0 for a file that no
            // longer exists.
            long fileSize = fileSize(file);
            boolean deleted = file.delete();
            // When no file existed, delete returns false and the counters stay unchanged.
            if (deleted) {
                lastModified.remove(file);
                currentSize.addAndGet(-fileSize);
                currentCount.addAndGet(-1);
            }
            return deleted;
        }

        private long evictOldest() {
            if (lastModified.isEmpty()) {
                return 0;
            }

            File toEvict = null;
            Long oldestTime = null;
            Set<Map.Entry<File, Long>> entries = lastModified.entrySet();
            // A synchronizedMap's entry set must be iterated while holding the map's lock;
            // otherwise a concurrent put could break the loop.
            synchronized (lastModified) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (toEvict == null) {
                        toEvict = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long storedValue = entry.getValue();
                        if (storedValue < oldestTime) {
                            toEvict = entry.getKey();
                            oldestTime = storedValue;
                        }
                    }
                }
            }

            long fileSize = fileSize(toEvict);
            if (toEvict.delete()) {
                lastModified.remove(toEvict);
            }

            // Returns the evicted file's size so the caller can subtract it from the running
            // total.
            return fileSize;
        }
    }
}
