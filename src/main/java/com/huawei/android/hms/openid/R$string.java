/*
 * Generated string resource IDs: the base package's prompt and dialog strings plus two push
 * category strings; the private constructor stops instantiation.
 */
package com.huawei.android.hms.openid;

/**
 * 资源类，请勿编辑
 */
public final class R$string{
	public static final int hms_apk_not_installed_hints = 2131821713;
	public static final int hms_bindfaildlg_message = 2131821714;
	public static final int hms_bindfaildlg_title = 2131821715;
	public static final int hms_confirm = 2131821716;
	public static final int hms_is_spoof = 2131821717;
	public static final int hms_spoof_hints = 2131821719;
	public static final int push_cat_body = 2131822127;
	public static final int push_cat_head = 2131822128;
	private R$string(){}
}
