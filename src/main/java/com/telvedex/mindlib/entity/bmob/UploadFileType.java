/*
 * Receives the server's reply to a file upload, filled by Gson from the response JSON. cdn,
 * filename and url are kept exactly as returned; nothing here joins or checks them.
 */
package com.telvedex.mindlib.entity.bmob;

import com.google.gson.annotations.Expose;

/**
 * 上传文件结果实体类
 */
public class UploadFileType {

    // 服务器返回的文件所在位置
    @Expose
    private String cdn;

    @Expose
    // 存储到服务器的文件名
    private String filename;

    // 文件访问地址
    @Expose
    private String url;

    public String getCdn() {
        return cdn;
    }

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
