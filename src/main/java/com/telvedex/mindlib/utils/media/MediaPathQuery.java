package com.telvedex.mindlib.utils.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 媒体资源路径
 */
public class MediaPathQuery {

    /**
     * 根据给定的 Uri 列表，返回它们的真实路径
     *
     * @param context 上下文
     * @param uris    Uri 列表
     * @return Map<String, String> key 为 Uri，value 为真实路径
     */
    public static Map<String, String> queryRealPaths(Context context, List<String> uris) {
        List<Uri> idList = new ArrayList<>();
        for (String uri : uris) {
            // Null and non-content entries are skipped, so they never appear in the result map.
            if (uri != null && uri.startsWith("content://")) {
                idList.add(Uri.parse(uri));
            }
        }
        Map<String, String> result = new HashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        StringBuilder selection = new StringBuilder();
        // For example, URIs ending in 12 and 40 give the selection "_id = ? OR _id = ?" with the
        // args {"12", "40"}.
        String[] selectionArgs = new String[idList.size()];
        for (int i = 0; i < idList.size(); i++) {
            if (i > 0) selection.append(" OR ");
            selection.append(MediaStore.Images.Media._ID).append(" = ?");
            selectionArgs[i] = idList.get(i).getLastPathSegment();
        }

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection.toString(),
                    selectionArgs,
                    null);

            if (cursor != null) {
                int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumnIndex);
                    String realPath = cursor.getString(dataColumnIndex);
                    // Keys are rebuilt from EXTERNAL_CONTENT_URI. An input URI with another
                    // authority or path but the same ID therefore gets a different key, and
                    // looking it up with the original string finds nothing.
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    result.put(uri.toString(), realPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally on both the success path and the failure path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }
}
