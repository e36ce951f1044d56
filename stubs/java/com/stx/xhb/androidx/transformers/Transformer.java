// Stand-in for XBanner's Transformer (com.github.xiaohaibin:XBanner); the library is not served by
// any registry here. Written from the app's callers: only the default page change is used.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
