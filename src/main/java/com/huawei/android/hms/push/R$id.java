/*
 * Generated view ID constant, matching the base and openid package values.
 */
package com.huawei.android.hms.push;

/**
 * 资源类，请勿编辑
 */
public final class R$id{
	public static final int enable_service_text = 2131296678;
	private R$id(){}
}
