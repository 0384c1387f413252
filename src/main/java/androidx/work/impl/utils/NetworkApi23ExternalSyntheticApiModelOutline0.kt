/*
 * Thin static wrappers that build or set newer platform API objects: a MediaCodec crypto pattern,
 * a delegate-last class loader and a window's display cutout mode.
 */
package androidx.work.impl.utils

import android.media.MediaCodec
import android.view.WindowManager
import dalvik.system.DelegateLastClassLoader

// Outlined helpers for platform APIs that need a newer API level.
object `NetworkApi23$$ExternalSyntheticApiModelOutline0` {
    /**
     * The pattern repeats encryptBlocks encrypted blocks followed by skipBlocks clear blocks.
     */
    @JvmStatic
    public fun m(encryptBlocks: Int, skipBlocks: Int): MediaCodec.CryptoInfo.Pattern =
        MediaCodec.CryptoInfo.Pattern(encryptBlocks, skipBlocks)

    /**
     * The loader searches dexPath before parent, reversing the usual parent-first lookup.
     */
    @JvmStatic
    public fun m(
        dexPath: String,
        parent: ClassLoader?
    ): DelegateLastClassLoader = DelegateLastClassLoader(dexPath, parent)

    @JvmStatic
    public fun m() {
    }

    @JvmStatic
    public fun m(
        params: WindowManager.LayoutParams,
        layoutInDisplayCutoutMode: Int
    ) {
        // This changes the caller's params object in place, so it affects a window only once those
        // params are applied to it.
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    @JvmStatic
    public fun `m$1`() {
    }

}
