// Stand-in for Matisse's GlideEngine (com.zhihu.android:matisse); the library is not served by any
// registry here. The stand-in picker hands selection to the system's image picker, which draws its
// own thumbnails, so the engine is only carried by the selection.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
