/*
 * Generated view ID constant, identical in value to the base package copy.
 */
package com.huawei.android.hms.openid;

/**
 * 资源类，请勿编辑
 */
public final class R$id{
	public static final int enable_service_text = 2131296678;
	private R$id(){}
}
