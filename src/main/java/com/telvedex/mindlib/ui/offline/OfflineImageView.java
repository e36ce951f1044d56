/*
 * Display contract for offline images, extending ListView of ImageInfo with a titled image list,
 * an empty state and a count.
 */
package com.telvedex.mindlib.ui.offline;

import com.telvedex.mindlib.entity.help.ImageInfo;
import com.telvedex.mindlib.view.base.ListView;

import java.util.List;

public interface OfflineImageView extends ListView<ImageInfo> {

    /**
     * 展示图片列表
     *
     * @param title title
     */
    void showImages(String title, List<ImageInfo> images);

    /**
     * 展示图片为空
     */
    void showImageEmpty();

    void showImageCount(int imageCount);
}
