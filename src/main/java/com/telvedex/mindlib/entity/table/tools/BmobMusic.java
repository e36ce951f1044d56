/*
 * One audio entry read from JSON, all read-only: text fields, file references for the cover and
 * the audio, a coin price and a download flag.
 */
package com.telvedex.mindlib.entity.table.tools;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

/**
 * 音乐库中的一首音乐
 */
public class BmobMusic extends BmobObject {
    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private FileType header; // 封面
    @Expose
    private FileType data; // 音频文件
    @Expose
    private Integer coin; // 下载所需硬币
    @Expose
    private Boolean allowDownload;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public FileType getHeader() {
        return header;
    }

    public FileType getData() {
        return data;
    }

    public Integer getCoin() {
        return coin;
    }

    /**
     * Boxed Boolean, so null means the record did not set it, and unboxing it directly would
     * throw.
     */
    public Boolean getAllowDownload() {
        return allowDownload;
    }
}
