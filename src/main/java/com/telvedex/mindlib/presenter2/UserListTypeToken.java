/*
 * Gson TypeToken subclass capturing FuncResultObject<BmobUser> for parsing; the presenter argument
 * is ignored.
 */
package com.telvedex.mindlib.presenter2;

import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.google.gson.reflect.TypeToken;

class UserListTypeToken extends TypeToken<FuncResultObject<BmobUser>> {
	UserListTypeToken(UserFollowPresenter presenter) {

	}
}
