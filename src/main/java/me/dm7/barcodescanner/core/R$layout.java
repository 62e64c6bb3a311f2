package me.dm7.barcodescanner.core;

/**
 * Same value as the zxing package's R$layout, so both name one layout.
 */
public final class R$layout {
    public static final int merge_camera_preview_view_finder = 2131559417;

    private R$layout() {
    }
}
