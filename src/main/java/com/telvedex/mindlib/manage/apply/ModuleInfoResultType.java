/*
 * Captures the generic type FuncResultObject<TrpgModuleInfo> in a Gson TypeToken subclass, so
 * getType() keeps the type argument for deserialization.
 */
package com.telvedex.mindlib.manage.apply;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.google.gson.reflect.TypeToken;
import com.telvedex.mindlib.view.user.TrpgModuleView;

class ModuleInfoResultType extends TypeToken<FuncResultObject<TrpgModuleInfo>> {
    ModuleInfoResultType(TrpgModuleView presenter) {}
}
