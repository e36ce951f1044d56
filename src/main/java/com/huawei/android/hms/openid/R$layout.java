/*
 * Generated layout resource ID for the service enable/disable screen, referenced statically.
 */
package com.huawei.android.hms.openid;

/**
 * 资源类，请勿编辑
 */
public final class R$layout{
	public static final int activity_endisable_service = 2131492908;
	private R$layout(){}
}
