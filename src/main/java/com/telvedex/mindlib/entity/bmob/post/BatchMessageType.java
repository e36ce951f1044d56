/*
 * Gson request body that carries a list of BmobMessage objects in messageData, beside
 * BasePostType's client fields. The setter stores the given list reference as is.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.telvedex.mindlib.entity.BmobMessage;
import com.google.gson.annotations.Expose;

import java.util.List;

public class BatchMessageType extends BasePostType {

    @Expose
    private List<BmobMessage> messageData;

    public List<BmobMessage> getMessageData() {
        return messageData;
    }

    public void setMessageData(List<BmobMessage> messageData) {
        this.messageData = messageData;
    }
}
