package com.telvedex.mindlib.entity.table.im;

import com.telvedex.mindlib.entity.BmobObject;

/**
 * Chat room record.
 */
public class BmobChatRoom extends BmobObject {
}
