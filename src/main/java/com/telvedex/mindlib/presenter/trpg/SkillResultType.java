package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.google.gson.reflect.TypeToken;

/*package*/ class SkillResultType extends TypeToken<FuncResultObject<TrpgSkillInfo>> {
}
