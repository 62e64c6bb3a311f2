package me.dm7.barcodescanner.core;

/**
 * Same id values as the zxing package's R$id, so both name one view.
 */
public final class R$id {
    public static final int camera_preview = 2131362089;
    public static final int view_finder_view = 2131365460;

    private R$id() {
    }
}
