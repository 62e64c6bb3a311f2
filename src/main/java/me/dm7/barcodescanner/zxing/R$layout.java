package me.dm7.barcodescanner.zxing;

/**
 * Same value as the core package's R$layout; a private constructor blocks instances.
 */
public final class R$layout {
    public static final int merge_camera_preview_view_finder = 2131559417;

    private R$layout() {
    }
}
