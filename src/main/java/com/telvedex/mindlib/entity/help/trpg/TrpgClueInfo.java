package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgClue;

/**
 * 线索信息
 */
public class TrpgClueInfo extends BmobTrpgClue {

}
