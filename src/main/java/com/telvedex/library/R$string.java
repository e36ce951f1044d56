/*
 * Int identifiers for the app name, the cancel button text and the edit box hint strings.
 */
package com.telvedex.library;

public final class R$string {
    public static final int app_name = 2131821120;
    public static final int btn_cancel_text = 2131821267;
    public static final int edit_hint = 2131821603;
    
    private R$string() {
    }
}
