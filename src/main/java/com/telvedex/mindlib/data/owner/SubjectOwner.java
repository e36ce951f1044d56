/*
 * Mutable holder with one public subject field typed with BmobUser, null until assigned.
 */
package com.telvedex.mindlib.data.owner;

import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;

public class SubjectOwner {
    public BmobSubject<BmobUser> subject;
}
