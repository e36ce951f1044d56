/*
 * Mutable holder with one public BmobUser field, null until a caller assigns it.
 */
package com.telvedex.mindlib.data.user;

import com.telvedex.mindlib.entity.BmobUser;

public class UserHolder {

    public BmobUser user;
}
