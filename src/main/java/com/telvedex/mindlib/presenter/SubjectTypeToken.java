/*
 * Gson type token for FuncResultObject<BmobSubject>, keeping the generic argument through erasure.
 */
package com.telvedex.mindlib.presenter;

import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.google.gson.reflect.TypeToken;

class SubjectTypeToken extends TypeToken<FuncResultObject<BmobSubject>> {
}
