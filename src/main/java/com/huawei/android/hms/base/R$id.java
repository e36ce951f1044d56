/*
 * Generated view ID constant, shared by the value used in sibling packages.
 */
package com.huawei.android.hms.base;

/**
 * 资源类，请勿编辑
 */
public final class R$id{
	public static final int enable_service_text = 2131296678;
	private R$id(){}
}
