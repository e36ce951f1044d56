package com.telvedex.mindlib.api;

import com.telvedex.mindlib.entity.bmob.UploadFileType;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * <h2>Bmob 文件操作的 Api 接口</h2>
 */
public interface BmobFileApi {

    /**
     * 上传新文件
     *
     * @param fileName 文件名
     * @param file     文件内容
     * @return {@link UploadFileType}
     */
    @Headers("Content-Type:image/*")
    @POST("2/files/{filename}")
    Observable<UploadFileType> uploadFile(@Path("filename") String fileName, @Body RequestBody file);

    /**
     * 下载文件
     *
     * @param fileUrl     文件 url
     * @return {@link ResponseBody}
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

}
