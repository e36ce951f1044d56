/*
 * Maps one entry of a batch response, where error or success is filled and the other is normally
 * null, so callers test which one is present. The nested types have getters only, so Gson fills
 * their fields by reflection.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

/**
 * Bmob Rest API 批量操作结果类型封装:
 * success为成功的数据集合,error为错误的数据集合。使用者需要对此结果进行二次分析判断。
 *
 */

public class BatchResultObject {
    @Expose
    private ErrorObject error;
    @Expose
    private SuccessObject success;

    public ErrorObject getError() {
        return error;
    }

    public SuccessObject getSuccess() {
        return success;
    }

    public void setError(ErrorObject error) {
        this.error = error;
    }

    public void setSuccess(SuccessObject success) {
        this.success = success;
    }

    /**
     * code is boxed and can be null if the entry has no code.
     */
    public static class ErrorObject {
        @Expose
        private Integer code;
        @Expose
        private String error;

        public Integer getCode() {
            return code;
        }

        public String getError() {
            return error;
        }
    }

    public static class SuccessObject {
        @Expose
        private String objectId;
        /**
         * createdAt stays raw text; it is not parsed into a date here.
         */
        @Expose
        private String createdAt;

        public String getObjectId() {
            return objectId;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
