package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.tools.QuestionInfo;
import com.google.gson.reflect.TypeToken;

/*package*/ class QuestionResultType extends TypeToken<FuncResultObject<QuestionInfo>> {
}
