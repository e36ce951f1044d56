/*
 * Generated string resource IDs for prompts and dialog text in this package; the private
 * constructor allows only static use of the fields.
 */
package com.huawei.android.hms.base;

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
	private R$string(){}
}
