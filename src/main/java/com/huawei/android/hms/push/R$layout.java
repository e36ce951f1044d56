/*
 * Generated layout resource IDs, the openid layout plus one push transition layout.
 */
package com.huawei.android.hms.push;

/**
 * 资源类，请勿编辑
 */
public final class R$layout{
	public static final int activity_endisable_service = 2131492908;
	public static final int hwpush_trans_activity = 2131493106;
	private R$layout(){}
}
